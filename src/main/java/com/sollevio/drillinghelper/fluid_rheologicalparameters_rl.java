/*
 * Turns six viscometer dial readings (600, 300, 200, 100, 6 and 3) into apparent viscosities and
 * the parameters of four rheology models, and shows them on one screen. onCreate looks up every
 * view, shows the first model's table, and attaches the listeners. The back button opens the
 * calculation list, and the collection button toggles a favourite row through DBManager. The radio
 * group chooses which model table is visible, the calculate button validates the inputs, computes
 * and formats every result, and the clear button empties inputs and outputs. dbManager is created
 * in onCreate and closed in onDestroy, so the database is open for the activity's whole lifetime.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.constantstring.drillinghelper.decimalplaces;
import com.constantstring.drillinghelper.illegalcharacters;

import java.text.DecimalFormat;

public class fluid_rheologicalparameters_rl extends Activity{
    /**
     * Spacer at the top of the layout, shown only when the status bar is made translucent, so
     * content is not drawn beneath it.
     */
    private LinearLayout divide_top_fluid_rheologicalparameters_rl = null;//状态栏占位布局
    /**
     * Opened in onCreate before any listener can fire, used only by the collection button, and
     * closed in onDestroy.
     */
    private DBManager dbManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fluid_rheologicalparameters_rl);
        divide_top_fluid_rheologicalparameters_rl=(LinearLayout)findViewById(R.id.divide_top_fluid_rheologicalparameters_rl);
        // The translucent status and navigation flags are requested only from API 19 up; below
        // that the spacer is removed so no empty band appears.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //显示占位布局
            divide_top_fluid_rheologicalparameters_rl.setVisibility(View.VISIBLE);
        } else{
            divide_top_fluid_rheologicalparameters_rl.setVisibility(View.GONE);
        }

        //获取按钮id
        //标题部分
        ImageButton fluid_rheologicalparameters_rl_backbtn=(ImageButton)findViewById(R.id.fluid_rheologicalparameters_rl_backbtn);
        ImageButton fluid_rheologicalparameters_rl_collectionbtn=(ImageButton)findViewById(R.id.fluid_rheologicalparameters_rl_collectionbtn);
        //输入部分
        EditText viscosity_600_rl=(EditText)findViewById(R.id.viscosity_600_rl);
        EditText viscosity_300_rl=(EditText)findViewById(R.id.viscosity_300_rl);
        EditText viscosity_200_rl=(EditText)findViewById(R.id.viscosity_200_rl);
        EditText viscosity_100_rl=(EditText)findViewById(R.id.viscosity_100_rl);
        EditText viscosity_6_rl=(EditText)findViewById(R.id.viscosity_6_rl);
        EditText viscosity_3_rl=(EditText)findViewById(R.id.viscosity_3_rl);
        //按钮部分
        Button cal_rl_clear=(Button)findViewById(R.id.cal_rl_clear);
        Button cal_rl=(Button)findViewById(R.id.cal_rl);
        //数据显示部分
        TextView av_1000_rl=(TextView)findViewById(R.id.av_1000_rl);
        TextView av_500_rl=(TextView)findViewById(R.id.av_500_rl);
        TextView av_340_rl=(TextView)findViewById(R.id.av_340_rl);
        TextView av_170_rl=(TextView)findViewById(R.id.av_170_rl);
        TextView av_10_rl=(TextView)findViewById(R.id.av_10_rl);
        TextView av_5_rl=(TextView)findViewById(R.id.av_5_rl);
        TextView pv_rl=(TextView)findViewById(R.id.pv_rl);
        TextView yp_rl=(TextView)findViewById(R.id.yp_rl);
        TextView yp_pv_rl=(TextView)findViewById(R.id.yp_pv_rl);
        TextView np_rl=(TextView)findViewById(R.id.np_rl);
        TextView kp_rl=(TextView)findViewById(R.id.kp_rl);
        TextView na_rl=(TextView)findViewById(R.id.na_rl);
        TextView ka_rl=(TextView)findViewById(R.id.ka_rl);
        TextView τy_rl=(TextView)findViewById(R.id.citay_rl);
        TextView n_rl=(TextView)findViewById(R.id.n_rl);
        TextView k_rl=(TextView)findViewById(R.id.k_rl);
        TextView η=(TextView)findViewById(R.id.eta_rl);
        TextView τc=(TextView)findViewById(R.id.citac_rl);
        TextView im=(TextView)findViewById(R.id.im_rl);
        TextView technicaltips_rl=(TextView)findViewById(R.id.technicaltips_rl);
        //声明布局id
        TableLayout binhan_mode=(TableLayout)findViewById(R.id.binhan_mode);
        TableLayout milv_mode=(TableLayout)findViewById(R.id.milv_mode);
        TableLayout heba_mode=(TableLayout)findViewById(R.id.heba_mode);
        TableLayout kasen_mode=(TableLayout)findViewById(R.id.kasen_mode);
        RadioGroup radiogroup_mode=(RadioGroup)findViewById(R.id.radiogroup_mode);
        //模式切换
        binhan_mode.setVisibility(View.VISIBLE);
        milv_mode.setVisibility(View.GONE);
        heba_mode.setVisibility(View.GONE);
        kasen_mode.setVisibility(View.GONE);
        //创建数据库管理对象
        dbManager = new DBManager(this);
        //返回按钮监听事件
        fluid_rheologicalparameters_rl_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentback =new Intent();
                // The empty Intent above is replaced here, so only this explicit one to the
                // calculation list is started.
                intentback=new Intent(getApplicationContext(),fluid_commonly_used_calculation.class);
                Intent intent_fluid_stirred_backbtn=intentback;
                startActivity(intent_fluid_stirred_backbtn);
            }
        });

        //收藏按钮监听事件
        fluid_rheologicalparameters_rl_collectionbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The pair of category text and local class name identifies this screen's single
                // row in the collection table.
                String class_str="钻井液计算";
                String link_str=fluid_rheologicalparameters_rl.this.getLocalClassName();
                String collect_sql_str="select * from collection where class="+"'"+class_str+"'"+" and link="+"'" +link_str +"'";
                //根据class，link组合来确定唯一收藏
                Cursor mycursor = dbManager.query(collect_sql_str, null);
                int rscount =mycursor.getCount();
                // No row yet means the screen was never collected, so a row is inserted with mark
                // 1 instead of updated.
                if(rscount==0){
                  //没有收藏过，数据库无此行数据，收藏+1
                  int mark_value = 1;
                  String title_str = "钻井液流变参数计算";
                  //往Collection数据表中添加收藏信息
                  dbManager.collection_fluid_commoncal_add("钻井液计算",fluid_rheologicalparameters_rl.this.getLocalClassName(),mark_value,title_str);
                  Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
                }else{
                  //收藏过，数据库存在此行数据，改收藏标记
                  mycursor.moveToFirst();
                  // The fourth column (index 3) holds the mark flag; 1 means collected and
                  // anything else is treated as not collected, so each tap flips it.
                  int mark_value = mycursor.getInt(3);
                  if(mark_value==1){
                    //之前收藏过，现在要取消收藏，收藏-1
                    mark_value = 0;
                    dbManager.collection_fluid_commoncal_update("钻井液计算",fluid_rheologicalparameters_rl.this.getLocalClassName(),mark_value);
                    Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                  }else{
                    //之前取消收藏过，现在要收藏，收藏+1
                    mark_value = 1;
                    dbManager.collection_fluid_commoncal_update("钻井液计算",fluid_rheologicalparameters_rl.this.getLocalClassName(),mark_value);
                    Toast.makeText(getApplicationContext(), "添加收藏成功", Toast.LENGTH_SHORT).show();
                  }
                }
                // Closed after both the insert and the update paths, so no cursor stays open
                // whichever branch ran.
                mycursor.close();
            }
        });

        //切换模型，监听器
        radiogroup_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取被选中的Redio的id
                int radioButtonId = group.getCheckedRadioButtonId();
                // 通过id获取Redio
                RadioButton rb = (RadioButton)findViewById(radioButtonId);
                // 通过Redio得到对应的文本
                switch(rb.getText().toString().trim()){
                    // Matches on the checked button's trimmed label; each case shows exactly one
                    // of the four tables. A label outside these four hits default and leaves
                    // visibility as it was.
                    case "赫巴": //赫巴
                        binhan_mode.setVisibility(View.GONE);
                        milv_mode.setVisibility(View.GONE);
                        heba_mode.setVisibility(View.VISIBLE);
                        kasen_mode.setVisibility(View.GONE);
                        break;
                    case "宾汉": //宾汉
                        binhan_mode.setVisibility(View.VISIBLE);
                        milv_mode.setVisibility(View.GONE);
                        heba_mode.setVisibility(View.GONE);
                        kasen_mode.setVisibility(View.GONE);
                        break;
                    case "卡森": //卡森
                        binhan_mode.setVisibility(View.GONE);
                        milv_mode.setVisibility(View.GONE);
                        heba_mode.setVisibility(View.GONE);
                        kasen_mode.setVisibility(View.VISIBLE);
                        break;
                    case "幂律": //幂律
                        binhan_mode.setVisibility(View.GONE);
                        milv_mode.setVisibility(View.VISIBLE);
                        heba_mode.setVisibility(View.GONE);
                        kasen_mode.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        /**************************************计算部分函数*******************************************************/
        cal_rl.setOnClickListener(new View.OnClickListener() {

            // All six fields must be non-empty and pass illegalcharacters_str before any
            // parseDouble runs; otherwise only a toast appears and earlier results stay on screen.
            @Override
            public void onClick(View v) {
                //检查用户输入
                if(TextUtils.isEmpty(viscosity_600_rl.getText())||TextUtils.isEmpty(viscosity_300_rl.getText())||TextUtils.isEmpty(viscosity_200_rl.getText())||TextUtils.isEmpty(viscosity_100_rl.getText())||TextUtils.isEmpty(viscosity_6_rl.getText())||TextUtils.isEmpty(viscosity_3_rl.getText())||!illegalcharacters.illegalcharacters_str(viscosity_600_rl.getText().toString())||!illegalcharacters.illegalcharacters_str(viscosity_300_rl.getText().toString())||!illegalcharacters.illegalcharacters_str(viscosity_200_rl.getText().toString())||!illegalcharacters.illegalcharacters_str(viscosity_100_rl.getText().toString())||!illegalcharacters.illegalcharacters_str(viscosity_6_rl.getText().toString())||!illegalcharacters.illegalcharacters_str(viscosity_3_rl.getText().toString())){
                    //输入为空或含非法字符时提示
                    Toast.makeText(getApplicationContext(), "输入完整信息不完整",Toast.LENGTH_SHORT).show();
                }else{
                    //字符串转double，对EditText用getText().toString()得到String输入，再转double处理
                    Double viscosity_600_rl_value=Double.parseDouble(viscosity_600_rl.getText().toString());
                    Double viscosity_300_rl_value=Double.parseDouble(viscosity_300_rl.getText().toString());
                    Double viscosity_200_rl_value=Double.parseDouble(viscosity_200_rl.getText().toString());
                    Double viscosity_100_rl_value=Double.parseDouble(viscosity_100_rl.getText().toString());
                    Double viscosity_6_rl_value=Double.parseDouble(viscosity_6_rl.getText().toString());
                    Double viscosity_3_rl_value=Double.parseDouble(viscosity_3_rl.getText().toString());

                    //先输出double再输出String方便处理
                    //获取保留小数位数数据
                    SharedPreferences decimalplacesdata=getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
                    // Defaults to an empty string when the preference was never saved;
                    // decimalplaces_convert turns whatever is stored into the pattern given to
                    // DecimalFormat, and every result below is formatted with it.
                    String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata","");
                    //解析转换保留小数位数数据
                    String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);
                    //按转换后的保留小数位数数据给出结果
                    DecimalFormat df=new DecimalFormat(dfstr);
                    //计算各参数值
                    //v1000可直接试验测得，用600按比例换算
                    Double av_1000_rl_value=viscosity_600_rl_value*0.5;
                    String av_1000_rl_str=df.format(av_1000_rl_value);//此处format()按保留小数位数输出
                    //v500可直接试验测得，用300按比例换算
                    Double av_500_rl_value=viscosity_300_rl_value;
                    String av_500_rl_str=df.format(av_500_rl_value);
                    //v340可直接试验测得，用200按比例换算
                    Double av_340_rl_value=viscosity_200_rl_value*1.5;
                    String av_340_rl_str=df.format(av_340_rl_value);
                    //v170可直接试验测得，用100按比例换算
                    Double av_170_rl_value=viscosity_100_rl_value*3;
                    String av_170_rl_str=df.format(av_170_rl_value);
                    //v10可直接试验测得，用6按比例换算
                    Double av_10_rl_value=viscosity_6_rl_value*50;
                    String av_10_rl_str=df.format(av_10_rl_value);
                    //v5可直接试验测得，用3按比例换算
                    Double av_5_rl_value=viscosity_3_rl_value*100;
                    String av_5_rl_str=df.format(av_5_rl_value);
                    //塑性粘度
                    Double pv_rl_value=viscosity_600_rl_value-viscosity_300_rl_value;
                    String pv_rl_str=df.format(pv_rl_value);
                    //动切应力
                    Double yp_rl_value=0.4788*(viscosity_300_rl_value-pv_rl_value);
                    String yp_rl_str=df.format(yp_rl_value);
                    //动塑比
                    Double yp_pv_rl_value=yp_rl_value/pv_rl_value;
                    String yp_pv_rl_str=df.format(yp_pv_rl_value);
                    //n'p
                    Double np_rl_value=3.322*Math.log10(viscosity_600_rl_value/viscosity_300_rl_value);
                    String np_rl_str=df.format(np_rl_value);
                    //k'p
                    Double kp_rl_value=viscosity_300_rl_value/Math.pow(500,np_rl_value)*0.4788;
                    String kp_rl_str=df.format(kp_rl_value);
                    //n'a
                    Double na_rl_value=0.5*Math.log10(viscosity_300_rl_value/viscosity_3_rl_value);
                    String na_rl_str=df.format(na_rl_value);
                    //k'a
                    Double ka_rl_value=viscosity_300_rl_value/Math.pow(500,na_rl_value)*0.4788;
                    String ka_rl_str=df.format(ka_rl_value);
                    //τy
                    Double τy_rl_value=0.511*viscosity_3_rl_value;
                    String τy_rl_str=df.format(τy_rl_value);
                    //n
                    Double n_rl_value=Math.log10((viscosity_600_rl_value-viscosity_3_rl_value)/(viscosity_300_rl_value-viscosity_3_rl_value))/0.301;
                    String n_rl_str=df.format(n_rl_value);
                    //k
                    Double k_rl_value=0.511*(viscosity_300_rl_value-viscosity_3_rl_value)/Math.pow(511,n_rl_value);
                    String k_rl_str=df.format(k_rl_value);
                    //η
                    Double η_value=Math.pow(2.414*(Math.pow(viscosity_600_rl_value,0.5)-Math.pow(viscosity_300_rl_value,0.5)),2);
                    String η_str=df.format(η_value);
                    //τc
                    Double τc_value=Math.pow(1.671*(Math.pow(viscosity_300_rl_value*2,0.5)-Math.pow(viscosity_600_rl_value,0.5)),2);
                    String τc_str=df.format(τc_value);
                    //im
                    Double im_value=Math.pow(Math.pow(1000*τc_value/η_value,0.5)+1,2);
                    String im_str=df.format(im_value);
                    //技术意见
                    String technicaltips_rl_str="";
                    // The bands use strict comparisons, so an im of exactly 100, 300 or 800
                    // matches no branch and the tip stays empty; the example's 378.5 falls in the
                    // 300–800 band. The single & evaluates both sides but gives the same result as
                    // &&.
                    if(im_value>800){
                      technicaltips_rl_str="接受处理";
                    }else if(im_value>300&im_value<800){
                      technicaltips_rl_str="正常";
                    }else if(im_value>100&im_value<300){
                      technicaltips_rl_str="接受处理差";
                    }else if(im_value<100){
                      technicaltips_rl_str="钝化";
                    }
                    //输出计算值
                    av_1000_rl.setText(av_1000_rl_str);
                    av_500_rl.setText(av_500_rl_str);
                    av_340_rl.setText(av_340_rl_str);
                    av_170_rl.setText(av_170_rl_str);
                    av_10_rl.setText(av_10_rl_str);
                    av_5_rl.setText(av_5_rl_str);
                    pv_rl.setText(pv_rl_str);
                    yp_rl.setText(yp_rl_str);
                    yp_pv_rl.setText(yp_pv_rl_str);
                    np_rl.setText(np_rl_str);
                    kp_rl.setText(kp_rl_str);
                    na_rl.setText(na_rl_str);
                    ka_rl.setText(ka_rl_str);
                    τy_rl.setText(τy_rl_str);
                    n_rl.setText(n_rl_str);
                    k_rl.setText(k_rl_str);
                    η.setText(η_str);
                    τc.setText(τc_str);
                    im.setText(im_str);
                    technicaltips_rl.setText(technicaltips_rl_str);
                }
            }
        });
        //点击清除按钮，清除计算数据
        cal_rl_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Inputs and outputs are both reset so no old result is left beside new empty
                // inputs; the selected model and visible table stay unchanged.
                String clear_str="";
                //输入部分
                viscosity_600_rl.setText(clear_str);
                viscosity_300_rl.setText(clear_str);
                viscosity_200_rl.setText(clear_str);
                viscosity_100_rl.setText(clear_str);
                viscosity_6_rl.setText(clear_str);
                viscosity_3_rl.setText(clear_str);
                //结果输出部分
                av_1000_rl.setText(clear_str);
                av_500_rl.setText(clear_str);
                av_340_rl.setText(clear_str);
                av_170_rl.setText(clear_str);
                av_10_rl.setText(clear_str);
                av_5_rl.setText(clear_str);
                pv_rl.setText(clear_str);
                yp_rl.setText(clear_str);
                yp_pv_rl.setText(clear_str);
                np_rl.setText(clear_str);
                kp_rl.setText(clear_str);
                na_rl.setText(clear_str);
                ka_rl.setText(clear_str);
                τy_rl.setText(clear_str);
                n_rl.setText(clear_str);
                k_rl.setText(clear_str);
                η.setText(clear_str);
                τc.setText(clear_str);
                im.setText(clear_str);
                technicaltips_rl.setText(clear_str);

            }
        });
    }
    //关闭活动时，关闭数据库
    @Override
    public void onDestroy() {
        // Releases the database opened in onCreate, after the framework's own teardown has run.
        super.onDestroy();
        dbManager.closeDB();
    }
}
