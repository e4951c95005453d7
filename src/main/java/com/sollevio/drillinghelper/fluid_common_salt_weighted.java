/*
 * Runs a calculator screen for weighting a water-based fluid with a dissolved salt. The user picks
 * a salt from the spinner or types a density, and the calculate button then gives the salt amount
 * and its mass percentage. onCreate builds the whole screen and wires every listener over local
 * views, leaning on the DBManager field for the favourite toggle and on the spinner field for the
 * salt list. The database opened in onCreate is closed in onDestroy, so it must be created before
 * any click can reach it.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

public class fluid_common_salt_weighted extends Activity {

    /**
     * Opened in onCreate and used only by the favourite button's handler; onDestroy closes it.
     */
    private DBManager dbManager;
    private LinearLayout divide_top_fluid_common_salt_weighted=null;
    /**
     * Kept as a field rather than a local because spinner() binds its adapter here. It must
     * therefore be assigned before spinner(arrSaltClass) runs.
     */
    private Spinner spinner_salt_weighting_material_density=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.fluid_common_salt_weighted);

        //拆分白色区域
        divide_top_fluid_common_salt_weighted=(LinearLayout)findViewById(R.id.divide_top_fluid_common_salt_weighted);

        //4.4以上的系统将状态栏半透明以突出整体界面+拆分白色区域，4.4以下只拆白色区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //将通知栏白键化
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The divider view is shown only when the bars are translucent, to fill the area the
            // content would otherwise draw under.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //虚拟白块可见
            divide_top_fluid_common_salt_weighted.setVisibility(View.VISIBLE);
        }
        else{
            //虚拟白块消失
            divide_top_fluid_common_salt_weighted.setVisibility(View.GONE);
        }

        // Created after the layout so the favourite handler has a live manager. onDestroy closes
        // this instance.
        dbManager=new DBManager(this);

        //定义界面控件
        ImageButton fluid_common_salt_weighted_backbtn=(ImageButton)findViewById(R.id.fluid_common_salt_weighted_backbtn);
        ImageButton fluid_common_salt_weighted_collectionbtn=(ImageButton)findViewById(R.id.fluid_common_salt_weighted_collectionbtn);
        Button cal_fluid_common_salt_weighted_clear=(Button)findViewById(R.id.cal_fluid_common_salt_weighted_clear);
        Button cal_fluid_common_salt_weighted=(Button)findViewById(R.id.cal_fluid_common_salt_weighted);
        final EditText salt_weighted_before_v=(EditText)findViewById(R.id.salt_weighted_before_v);
        final EditText salt_weighted_before_density=(EditText)findViewById(R.id.salt_weighted_before_density);
        final EditText salt_weighted_density=(EditText)findViewById(R.id.salt_weighted_density);
        final EditText salt_weighting_material_density=(EditText)findViewById(R.id.salt_weighting_material_density);
        final TextView need_salt_weighting_material=(TextView) findViewById(R.id.need_salt_weighting_material);
        final TextView saltness_salt_weighted=(TextView) findViewById(R.id.saltness_salt_weighted);

        spinner_salt_weighting_material_density=(Spinner) findViewById(R.id.spinner_salt_weighting_material_density);

        //spinner数据
        final String[] arrSaltClass={"氯化钠NaCl","甲酸铯HCOOCs","甲酸钠HCOONa","甲酸钾HCOOK","氯化钙CaCl2", "氯化钾KCl", "溴化钙CaBr2", "溴化锌ZnBr2", "溴化钾KBr", "溴化钠NaBr"};
        // Parallel to arrSaltClass by index, so both arrays must keep the same length and order.
        // For example, position 4 (CaCl2) gives "2.15".
        final String[] arrSaltDensity={"2.17","2.30","1.92","1.91","2.15","1.98","3.35","4.22","2.75","3.20"};
        // Passes only the names; the densities stay in this method for the listener to look up by
        // position.
        spinner(arrSaltClass);

        //spinner对具体密度的赋值
        spinner_salt_weighting_material_density.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                // Fills the editable density field rather than storing the value, so the
                // calculation reads whatever the field holds. A user edit made after picking a
                // salt overrides the spinner choice.
                salt_weighting_material_density.setText(arrSaltDensity[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //定义菜单按钮sqlite收藏表公有参数
        fluid_common_salt_weighted_backbtn.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intentback=new Intent();

                // Starts the calculation list screen without finishing this activity, so this
                // screen stays on the back stack.
                intentback=new Intent(fluid_common_salt_weighted.this,fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn=intentback;

                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        fluid_common_salt_weighted_collectionbtn.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){
                //查询SQLite搜索历史表格中是否存在collection中
                String class_str="钻井液计算";
                String link_str=getLocalClassName();
                // A row is keyed by category and by this activity's local class name, so each
                // calculator screen looks up its own favourite entry.
                String collect_sql_str="select * from collection where class='"+class_str+"' and link='"+link_str+"'";
                Cursor mycursor=dbManager.query(collect_sql_str, null);
                int rscount=mycursor.getCount();

                // No row yet means the screen was never favourited, so a new row is inserted with
                // mark 1 (favourited).
                if(rscount==0){
                    //从SQLite插入
                    String title_str="盐在水中加重计算";
                    int mark_value=1;
                    dbManager.collection_fluid_commoncal_add("钻井液计算", getLocalClassName(), mark_value, title_str);
                    Toast.makeText(fluid_common_salt_weighted.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                }
                //收藏历史过
                else {
                    mycursor.moveToFirst();
                    // Column index 3 is read as the favourite mark, which ties this code to the
                    // column order of the collection table. A mark of 1 flips to 0; any other
                    // value flips to 1.
                    if(mycursor.getInt(3)==1){
                        int mark_value=0;
                        dbManager.collection_fluid_commoncal_update("钻井液计算", getLocalClassName(), mark_value);
                        Toast.makeText(fluid_common_salt_weighted.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        int mark_value=1;
                        dbManager.collection_fluid_commoncal_update("钻井液计算", getLocalClassName(), mark_value);
                        Toast.makeText(fluid_common_salt_weighted.this, "添加收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }

                // Closed after both branches, once the mark has been read.
                mycursor.close();
            }
        });

        cal_fluid_common_salt_weighted.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){
                //判定是否为空,判定是否输入非法字符
                if((!TextUtils.isEmpty(salt_weighted_before_v.getText()))&&(!TextUtils.isEmpty(salt_weighted_before_density.getText()))&&(!TextUtils.isEmpty(salt_weighted_density.getText()))
                        &&(!TextUtils.isEmpty(salt_weighting_material_density.getText()))&&(illegalcharacters.illegalcharacters_str(salt_weighted_before_v.getText().toString()))
                        &&(illegalcharacters.illegalcharacters_str(salt_weighted_before_density.getText().toString()))&&(illegalcharacters.illegalcharacters_str(salt_weighted_density.getText().toString()))
                        &&(illegalcharacters.illegalcharacters_str(salt_weighting_material_density.getText().toString()))){
                    //输入为EditText
                    Double salt_weighted_before_v_value=Double.parseDouble(salt_weighted_before_v.getText().toString());
                    Double salt_weighted_before_density_value=Double.parseDouble(salt_weighted_before_density.getText().toString());
                    Double salt_weighted_density_value=Double.parseDouble(salt_weighted_density.getText().toString());
                    Double salt_weighting_material_density_value=Double.parseDouble(salt_weighting_material_density.getText().toString());

                    //定义默认保留小数
                    SharedPreferences decimalplacesdata=getSharedPreferences("decimalplacesdata",MODE_PRIVATE);
                    String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata", "");
                    String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    DecimalFormat df=new DecimalFormat(dfstr);

                    //加重剂用量
                    Double need_salt_weighting_material_value=salt_weighted_before_v_value*salt_weighting_material_density_value*(salt_weighted_density_value-salt_weighted_before_density_value)/(salt_weighting_material_density_value-salt_weighted_density_value);
                    String need_salt_weighting_material_str=df.format(need_salt_weighting_material_value);
                    //含盐质量分数
                    Double saltness_salt_weighted_value=need_salt_weighting_material_value/salt_weighted_before_v_value*1000/10/(100+need_salt_weighting_material_value/salt_weighted_before_v_value*1000/10)*100;
                    String saltness_salt_weighted_str=df.format(saltness_salt_weighted_value);

                    //结果显示
                    need_salt_weighting_material.setText(need_salt_weighting_material_str);
                    saltness_salt_weighted.setText(saltness_salt_weighted_str);
                }
                else{
                    // Uses the application context, so the toast does not depend on this
                    // activity's window.
                    Toast.makeText(fluid_common_salt_weighted.this.getApplicationContext(), "输入完整信息不完整", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //清除功能
        cal_fluid_common_salt_weighted_clear.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){

                String clear_str="";
                // Resets the two density fields to defaults instead of blanking them. The value
                // 2.17 matches the first salt density, but the spinner's own selection is left as
                // it was.
                String clear_str_salt_weighted_before_density="1.0";
                String clear_str_salt_weighting_material_density = "2.17";

                salt_weighted_before_v.setText(clear_str);
                salt_weighted_before_density.setText(clear_str_salt_weighted_before_density);
                salt_weighted_density.setText(clear_str);
                salt_weighting_material_density.setText(clear_str_salt_weighting_material_density);
                need_salt_weighting_material.setText(clear_str);
                saltness_salt_weighted.setText(clear_str);

            }
        });

    }//oncreate

    /**
     * Binds the salt names to the spinner field, showing closed items with the app's item layout
     * and the open list with the platform dropdown layout.
     */
    private void spinner(String[] arrSaltClass) {
        //绑定 Adapter到控件
        ArrayAdapter<String>adapterSpinner1=new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, arrSaltClass);
        adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_salt_weighting_material_density.setAdapter(adapterSpinner1);
    }

    @Override
    public void onDestroy(){
        // Closes the manager created in onCreate once the activity is torn down.
        super.onDestroy();
        //结束后关闭数据库
        dbManager.closeDB();
    }


}//主类
