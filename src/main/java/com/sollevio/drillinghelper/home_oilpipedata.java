/*
 * Shows pipe dimension data read from the oilpipedata table through DBManager. spinner1 fills a
 * spinner with the distinct sizein values. result then looks up the rows for the chosen size and
 * writes six columns of the first match into text views, or shows a toast when none match.
 * onCreate runs initwidget, then spinner1, then result, and the spinner listener calls result
 * again after each selection, so the spinner must hold items before any lookup reads it.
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

public class home_oilpipedata  extends Activity{

    private ImageButton home_oilpipedata_backbt;
    private Spinner spinner_oilpipedata_sizein = null;
    private TextView oilpipedata_sizemm,oilpipedata_insidesizein,oilpipedata_insidesizemm,oilpipedata_xianmi,oilpipedata_insidevolome,oilpipedata_volome = null;
    private LinearLayout divide_top_home_oilpipedata = null;

    private DBManager dbManager;//声明DBManager对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_oilpipedata);
        initwidget();

        // On API 19 and above the system bars are made translucent and the top divider is shown;
        // otherwise the divider is GONE.
        if (Build.VERSION.SDK_INT >= 19)
        {
            Window window =   getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_home_oilpipedata.setVisibility(View.VISIBLE);
        }
        else
        {
            divide_top_home_oilpipedata.setVisibility(View.GONE);
        }

        spinner1();
        result();//查询结果并显示

        // Back press starts MainActivity with a new Intent.
        home_oilpipedata_backbt.setOnClickListener(new View.OnClickListener() {// 返回按钮的监听器
            public void onClick(View v) {
                Intent intentfluid = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intentfluid);
            }

        });
        // Every selection runs the lookup again against the table.
        spinner_oilpipedata_sizein.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//下拉菜单查询
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                result();//查询结果并显示
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



    }


    private void spinner1(){ //初始化 下拉列表
        // DISTINCT leaves one spinner entry per sizein value, in _id order.
        String SQl_name = "SELECT DISTINCT sizein from oilpipedata ORDER BY _id";
        Cursor mycursor_name = dbManager.query(SQl_name, null);
        int rscount_name = mycursor_name.getCount();//获得记录的数量
        String[] arr_name = new String[rscount_name];//新建字符串数组
        mycursor_name.moveToFirst();//将游标移动到第一条记录
        //读取记录放入数组
        for (int i = 0; i < rscount_name; i++) {
            arr_name[i] = mycursor_name.getString(0);
            mycursor_name.moveToNext();//游标向下移动一次
        }
        ArrayAdapter<String> adapter_name = new ArrayAdapter<String>(
                this, R.layout.fluid_unitconversion_spinner_item, arr_name);
        adapter_name.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_oilpipedata_sizein.setAdapter(adapter_name);
        spinner_oilpipedata_sizein.setSelection(0);//默认选中
        mycursor_name.close();//关闭游标

    }

    private void result(){
        String SQL = "SELECT * from oilpipedata where sizein = ? ORDER BY _id";
        // The chosen size is bound as the ? argument; with no selection String.valueOf yields the
        // text "null" instead of throwing.
        Cursor mycursor = dbManager.query(SQL, new String[]{String.valueOf(spinner_oilpipedata_sizein.getSelectedItem())});

        int rscount = mycursor.getCount();//获得记录的数量
        mycursor.moveToFirst();//将游标移动到第一条记录
        if(rscount > 0)//判断查询结果是否为0
        {


            // Indices 2 to 7 are positions in the SELECT * column order, so a change to the
            // table's columns shifts what each view shows. Only the first matching row is
            // displayed.
            oilpipedata_sizemm.setText(mycursor.getString(2));
            oilpipedata_insidesizein.setText(mycursor.getString(3));
            oilpipedata_insidesizemm.setText(mycursor.getString(4));
            oilpipedata_xianmi.setText(mycursor.getString(5));
            oilpipedata_insidevolome.setText(mycursor.getString(6));
            oilpipedata_volome.setText(mycursor.getString(7));



        }
        else
        {
            Toast.makeText(getApplicationContext(), "没有查询到相关记录", Toast.LENGTH_SHORT).show();//查询没有找到提示

        }
        // Reached on both branches, so the cursor is always closed after the lookup.
        mycursor.close();//关闭游标
    }





    private void initwidget(){

        // Created first because spinner1 and result, called next in onCreate, both query through
        // it.
        dbManager = new DBManager(this);//获取DBManager实例
        home_oilpipedata_backbt = (ImageButton) findViewById(R.id.home_oilpipedata_backbt);
        spinner_oilpipedata_sizein = (Spinner) findViewById(R.id.spinner_oilpipedata_sizein);
        oilpipedata_sizemm = (TextView) findViewById(R.id.oilpipedata_sizemm);
        oilpipedata_insidesizein = (TextView) findViewById(R.id.oilpipedata_insidesizein);
        oilpipedata_insidesizemm = (TextView) findViewById(R.id.oilpipedata_insidesizemm);
        oilpipedata_xianmi = (TextView) findViewById(R.id.oilpipedata_xianmi);
        oilpipedata_insidevolome = (TextView) findViewById(R.id.oilpipedata_insidevolome);
        oilpipedata_volome = (TextView) findViewById(R.id.oilpipedata_volome);

        divide_top_home_oilpipedata = (LinearLayout) findViewById(R.id.divide_top_home_oilpipedata);




    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dbManager.closeDB();//销毁时关闭数据库
    }

}
