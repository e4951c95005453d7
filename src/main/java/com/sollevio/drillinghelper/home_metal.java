/*
 * Shows a property lookup for 22 metals held in six parallel string arrays built in initwidget; no
 * database read is involved. One spinner lists names and the other lists symbols, and both share
 * the same index. Choosing in either one moves the other to that position and fills four text
 * views with density, melting point, Brinell hardness and Mohs hardness from that index. onCreate
 * must call initwidget before touching divide_top_home_metal, because that field is only assigned
 * there.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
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

/**
 * Registered as the click listener for the back button only, so onClick dispatches on the clicked
 * view's id.
 */
public class home_metal  extends Activity implements View.OnClickListener{

    private ImageButton home_metal_backbt = null;
    /**
     * Both spinners are fed from arrays of equal length and order, so a position in one names the
     * same metal in the other.
     */
    private Spinner spinnerHomeMetalName=null ,spinnerHomeMetalSymbol =null;
    private TextView homeMetalDensity,homeMetalMeltingPoint,homeMetalBrinellHardness,homeMetalMohsscale;
    private LinearLayout divide_top_home_metal = null;

    private DBManager dbManager;//声明DBManager对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_metal);
        initwidget();

        // On API 19 and above the status and navigation bars are made translucent and the top
        // divider view is shown; below 19 the divider is set to GONE so it takes no space.
        if (Build.VERSION.SDK_INT >= 19)
        {
            Window window =   getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_home_metal.setVisibility(View.VISIBLE);
        }
        else
        {
            divide_top_home_metal.setVisibility(View.GONE);
        }


    }
    /**
     * The arrays below are final locals so the anonymous listeners can capture them.
     */
    private void initwidget(){
        dbManager = new DBManager(this);//获取DBManager实例
        home_metal_backbt = (ImageButton) findViewById(R.id.home_metal_backbt);
        spinnerHomeMetalName = (Spinner) findViewById(R.id.spinnerHomeMetalName);
        spinnerHomeMetalSymbol = (Spinner) findViewById(R.id.spinnerHomeMetalSymbol);
        homeMetalDensity = (TextView) findViewById(R.id.homeMetalDensity);
        homeMetalMeltingPoint = (TextView) findViewById(R.id.homeMetalMeltingPoint);
        homeMetalBrinellHardness = (TextView) findViewById(R.id.homeMetalBrinellHardness);
        homeMetalMohsscale = (TextView) findViewById(R.id.homeMetalMohsscale);

        divide_top_home_metal = (LinearLayout) findViewById(R.id.divide_top_home_metal);
        home_metal_backbt.setOnClickListener(this);

        //数据列表
        //金属名称、代码、密度、熔点、布氏硬度、莫氏硬度
        final String [] arrMetalsName={"铝","锑","铋","镉","铬","钴","铜","金","铁","铅","镁","锰","汞","钼","镍","铂","银","锡","钛","钨","钒","锌"};//Name
        // This array and its neighbours are parallel: index i describes one metal in each, and
        // each holds 22 entries. Adding or reordering a metal means editing all six in step, or a
        // selection reads the wrong values or throws ArrayIndexOutOfBoundsException. Values stay
        // strings, so ranges such as "70-130" and "-" entries are shown verbatim. Example: index 8
        // is 铁 / Fe with density 7.88, melting point 1535, Brinell 77 and Mohs 4.5.
        final String [] arrMetalsSymbol={"Al","Sb","Bi","Cd","Cr","Co","Cu","Au","Fe","Pb","Mg","Mn","Hg","Mo","Ni","Pt","Ag","Sn","Ti","W","V","Zn"};
        final String [] arrMetalsDensity={"2.7","6.7","9.75","8.65","7.19","8.9","8.94","19.32","7.88","11.34","1.74","7.2","13.55","10.2","8.9","21.54","10.5","7.3","4.5","19.3","5.96","7.14"};
        final String  []arrMetalsMeltingPoint={"660","631","271","321","1890","1495","1083","1063","1535","327","651","1260","-39","2620","1455","1774","961","232","1800","3370","1710","419"};
        final String []arrMetalsBrinellHardness={"16","-","-","23","70-130","124","-","-","77","4","29","-","-","150-200","110-300","64","-","-","-","350","-","-"};
        final String []arrMetalsMOhsScale={"2.5","3.2","2.5","2","9","-","2.5","2.5","4.5","1.5","2","5","-","-","-","4.3","2.5-4.7","1.7","-","-","-","2.5"};
        // Fills both spinners and shows row 0 before the listeners are attached.
        initSpinner(arrMetalsName, arrMetalsSymbol, arrMetalsDensity, arrMetalsMeltingPoint, arrMetalsBrinellHardness, arrMetalsMOhsScale);

        spinnerHomeMetalName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Keeps the symbol spinner on the same index as the name; e.g. picking 汞 at
                // position 12 selects Hg and shows melting point -39.
                spinnerHomeMetalSymbol.setSelection(position);
                homeMetalDensity.setText(arrMetalsDensity[position]);
                homeMetalMeltingPoint.setText(arrMetalsMeltingPoint[position]);
                homeMetalBrinellHardness.setText(arrMetalsBrinellHardness[position]);
                homeMetalMohsscale.setText(arrMetalsMOhsScale[position]);


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerHomeMetalSymbol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Mirror of the name listener: moves the name spinner to the chosen symbol's index
                // and refreshes the same four values.
                spinnerHomeMetalName.setSelection(position);
                homeMetalDensity.setText(arrMetalsDensity[position]);
                homeMetalMeltingPoint.setText(arrMetalsMeltingPoint[position]);
                homeMetalBrinellHardness.setText(arrMetalsBrinellHardness[position]);
                homeMetalMohsscale.setText(arrMetalsMOhsScale[position]);


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }

    /**
     * Both adapters use the same item layout with the platform dropdown layout. The text views are
     * set directly from index 0 of each array so the screen matches the initial selection; every
     * array must be non-empty or index 0 throws.
     */
    private void initSpinner(String [] arrMetalsName,String [] arrMetalsSymbol,String[] arrMetalsDensity,String[] arrMetalsMeltingPoint,String[] arrMetalsBrinellHardness,String[] arrMetalsMOhsScale) {
        final ArrayAdapter<String> adapterSpinner1 = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, arrMetalsName);
        adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHomeMetalName.setAdapter(adapterSpinner1);
        spinnerHomeMetalName.setSelection(0);
        final ArrayAdapter<String> adapterSpinner2 = new ArrayAdapter<String>(this, R.layout.fluid_unitconversion_spinner_item, arrMetalsSymbol);
        adapterSpinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHomeMetalSymbol.setAdapter(adapterSpinner2);
        spinnerHomeMetalSymbol.setSelection(0);
        homeMetalDensity.setText(arrMetalsDensity[0]);
        homeMetalMeltingPoint.setText(arrMetalsMeltingPoint[0]);
        homeMetalBrinellHardness.setText(arrMetalsBrinellHardness[0]);
        homeMetalMohsscale.setText(arrMetalsMOhsScale[0]);

    }

    /**
     * Each back press builds a new Intent for MainActivity.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_metal_backbt:
                //返回主界面
                Intent intent_cementing_mian_backbtn = new Intent().setClass(getApplicationContext(), MainActivity.class);
                intent = intent_cementing_mian_backbtn;
                startActivity(intent);
                break;


        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the DBManager created in initwidget.
        dbManager.closeDB();//销毁时关闭数据库
    }

}
