/*
 * Shows sodium chloride solution data read from the nacl_solution table through DBManager.
 * spinner1 fills a spinner with the distinct masspercentageconcentration values. result then looks
 * up the rows matching the current selection and writes four columns of the first match into text
 * views. onCreate runs initwidget, then spinner1, then result, and result runs again on every
 * spinner selection, so the spinner must be filled before any lookup reads it.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class home_nacl_solution  extends Activity{

    private ImageButton home_nacl_solution_backbt = null;
    private Spinner spinner_masspercentageconcentration=null ;
    private TextView nacl_solution_solutiondensity,nacl_solution_contentcl,nacl_solution_contentnacl,nacl_solution_volumeincreasecoefficient = null;
    private LinearLayout divide_top_home_nacl_solution = null;

    private DBManager dbManager;//声明DBManager对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_nacl_solution);
        initwidget();

        // On API 19 and above the system bars are made translucent and the top divider is shown;
        // otherwise the divider is GONE.
        if (Build.VERSION.SDK_INT >= 19)
        {
            Window window =   getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_home_nacl_solution.setVisibility(View.VISIBLE);
        }
        else
        {
            divide_top_home_nacl_solution.setVisibility(View.GONE);
        }

        spinner1();
        result();//查询结果并显示

        // Back press starts MainActivity with a new Intent.
        home_nacl_solution_backbt.setOnClickListener(new View.OnClickListener() {// 返回按钮的监听器
            public void onClick(View v) {
                Intent intentfluid = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intentfluid);
            }

        });
        // Each selection runs the query again instead of caching rows, so the values shown always
        // come from the table.
        spinner_masspercentageconcentration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//下拉菜单查询
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                result();//查询结果并显示
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });



    }

    private void spinner1() { //初始化 下拉列表
        // DISTINCT collapses repeated concentration values so each appears once in the spinner;
        // ORDER BY _id keeps the table's row order.
        String SQl_name = "SELECT DISTINCT masspercentageconcentration from nacl_solution ORDER BY _id";//masspercentageconcentration不重复查询
        Cursor mycursor_name = dbManager.query(SQl_name, null);
        int rscount_name = mycursor_name.getCount();//获得记录的数量
        String[] arr_name = new String[rscount_name];//新建字符串数组
        // On an empty result moveToFirst returns false, but the loop then runs zero times, so an
        // empty table gives an empty spinner without throwing.
        mycursor_name.moveToFirst();//将游标移动到第一条记录
        //读取记录放入数组
        for (int i = 0; i < rscount_name; i++) {
            arr_name[i] = mycursor_name.getString(0);
            mycursor_name.moveToNext();//游标向下移动一次
        }
        ArrayAdapter<String> adapter_name = new ArrayAdapter<String>(
                this, R.layout.fluid_unitconversion_spinner_item, arr_name);
        adapter_name.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_masspercentageconcentration.setAdapter(adapter_name);
        spinner_masspercentageconcentration.setSelection(0);//默认选中
        mycursor_name.close();//关闭游标
    }

    private void result(){
        // The selected value is passed as a bound ? argument. If nothing is selected,
        // getSelectedItem returns null and String.valueOf turns it into the text "null", so the
        // lookup is made with that string.
        String SQL = "SELECT * from nacl_solution where masspercentageconcentration = ? ORDER BY _id";
        Cursor mycursor = dbManager.query(SQL, new String[]{String.valueOf(spinner_masspercentageconcentration.getSelectedItem())});

        int rscount = mycursor.getCount();//获得记录的数量
        mycursor.moveToFirst();//将游标移动到第一条记录
        if(rscount > 0)//判断查询结果是否为0
        {


            // Columns are read by position from SELECT *, so indices 2 to 5 depend on the table's
            // column order. Only the first matching row is used when several rows share a
            // concentration.
            nacl_solution_solutiondensity.setText(mycursor.getString(2));
            nacl_solution_contentcl.setText(mycursor.getString(3));
            nacl_solution_contentnacl.setText(mycursor.getString(4));
            nacl_solution_volumeincreasecoefficient.setText(mycursor.getString(5));


        }
        else
        {
            Toast.makeText(getApplicationContext(), "没有查询到相关记录", Toast.LENGTH_SHORT).show();//查询没有找到提示

        }
        // Reached on both branches, so the cursor is closed whether or not a row was found.
        mycursor.close();//关闭游标
    }

    private void initwidget(){


        // Must run before spinner1 and result, which both query through this manager.
        dbManager = new DBManager(this);//获取DBManager实例
        home_nacl_solution_backbt = (ImageButton) findViewById(R.id.home_nacl_solution_backbt);
        spinner_masspercentageconcentration = (Spinner) findViewById(R.id.spinner_masspercentageconcentration);
        nacl_solution_solutiondensity = (TextView) findViewById(R.id.nacl_solution_solutiondensity);
        nacl_solution_contentcl = (TextView) findViewById(R.id.nacl_solution_contentcl);
        nacl_solution_contentnacl = (TextView) findViewById(R.id.nacl_solution_contentnacl);
        nacl_solution_volumeincreasecoefficient = (TextView) findViewById(R.id.nacl_solution_volumeincreasecoefficient);

        divide_top_home_nacl_solution = (LinearLayout) findViewById(R.id.divide_top_home_nacl_solution);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dbManager.closeDB();//销毁时关闭数据库
    }

}
