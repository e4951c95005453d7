/*
 * Converts a pressure typed into one field between fourteen units chosen in two spinners and shows
 * the formatted result in a second field. Every edit of the input, and every change of either
 * spinner, reads the current text and both selections and hands them to inputresult, which scales
 * the value to the target unit and divides by the source unit's factor. The decimal pattern is
 * re-read from SharedPreferences on each conversion. onCreate must run initwidget before
 * initspinner and before any listener is attached, because those steps use the view fields it
 * fills. The screen also loads a banner ad into a container view.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.MiAD.drillinghelper.MiADString;
import com.constantstring.drillinghelper.decimalplaces;
import com.xiaomi.ad.AdInfoResponse;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.NativeAdNetworkListener;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;
import com.xiaomi.ad.webView.H5BannerAd;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 压力换算类
 */
public class unitconversition_pressure extends Activity {
    /**
     * View fields are filled once by initwidget from the layout; every handler below reads them
     * and assumes setContentView has already run.
     */
    private ImageButton unitconversition_pressure_backbtn;
    private ImageButton unit_pressure_clear_btn1 = null;
    /**
     * Source of the value to convert; only its text is read, by the watcher and both spinner
     * listeners.
     */
    private EditText unit_input1_pressure = null;
    /**
     * Shows the converted, formatted value; it is cleared when the input becomes empty.
     */
    private TextView unit_input2_pressure = null;
    private Spinner spinner_unit_pressure1;
    private Spinner spinner_unit_pressure2 = null;
    private LinearLayout divide_top_unitconversition_pressure = null;

    /**
     * Recomputes the result after every edit, keyed on the new text length, so the output always
     * follows what is typed without a separate button.
     */
    TextWatcher input1watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length check uses the Editable, but the branches read the same text again from
            // the EditText, so both always hold the same content.
            if (s.length()==1){
                // A lone decimal point cannot be parsed, since Double.parseDouble(".") throws
                // NumberFormatException. This branch skips conversion and makes the spinners
                // unclickable until more is typed.
                if (unit_input1_pressure.getText().toString().equals(".")){
                    spinner_unit_pressure1.setClickable(false);
                    spinner_unit_pressure2.setClickable(false);
                }else {
                    spinner_unit_pressure1.setClickable(true);
                    spinner_unit_pressure2.setClickable(true);
                    // Here the single character is anything but "."; for example "5" parses to 5.0
                    // and is converted with the current units.
                    Double inputstr= Double.parseDouble(unit_input1_pressure.getText().toString());
                    String spinner1= (String) spinner_unit_pressure1.getSelectedItem();
                    String spinner2= (String) spinner_unit_pressure2.getSelectedItem();
                    inputresult(inputstr,spinner1,spinner2);
                }
            }else if (s.length()>1) {
                spinner_unit_pressure1.setClickable(true);
                spinner_unit_pressure2.setClickable(true);
                Double inputstr= Double.parseDouble(unit_input1_pressure.getText().toString());
                String spinner1= (String) spinner_unit_pressure1.getSelectedItem();
                String spinner2= (String) spinner_unit_pressure2.getSelectedItem();
                inputresult(inputstr,spinner1,spinner2);
            }else if (s.length()==0){
                spinner_unit_pressure1.setClickable(true);
                spinner_unit_pressure2.setClickable(true);
                // Clearing the output keeps a stale result from staying beside an empty input.
                unit_input2_pressure.setText("");
            }
        }
    };
    /**
     * Builds the screen and wires every handler. The views are looked up before the spinners get
     * their shared adapter, and both happen before any listener touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
               super.onCreate(savedInstanceState);
                setContentView(R.layout.unitconversion_pressure);
                initwidget();
                initspinner();
        //设置沉浸式界面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later, the status and navigation bars become translucent, so the
            // layout draws under them. The divider view is shown so that content starts below the
            // status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_unitconversition_pressure.setVisibility(View.VISIBLE);
        } else {
            // Without translucent bars, the spacer is hidden, since nothing overlaps the layout.
            divide_top_unitconversition_pressure.setVisibility(View.GONE);
        }



        //判断广告是否购买
        SharedPreferences ADdata = getSharedPreferences("ADdata", Context.MODE_PRIVATE);
        // The stored flag defaults to an empty string when it was never saved. The comparison on
        // the next line is evaluated, but its result is not used, so the ad below is always
        // requested.
        String ADdata_str = ADdata.getString("ADdata", "");
        ADdata_str.equals("YES");

                // The watcher is attached only after the spinners have adapters, because its
                // branches read their selected items.
                unit_input1_pressure.addTextChangedListener(input1watcher);
                //清空输入按钮清空数据
        unit_pressure_clear_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher's zero-length branch, which also clears the
                // result, so this handler needs no second step.
                unit_input1_pressure.setText("");
            }
        });

                //第一个输入框下拉监听事件
        spinner_unit_pressure1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Recomputes with the new source unit, using the text already in the input.
                    // With empty input it only sets the field focusable, so the selection Android
                    // reports when the adapter is first laid out causes no parse.
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (!TextUtils.isEmpty(unit_input1_pressure.getText()) && !unit_input1_pressure.getText().toString().equals(".")) {
                                Double inputstr=Double.parseDouble(unit_input1_pressure.getText().toString());
                                String spinner1=(String)spinner_unit_pressure1.getSelectedItem();
                                String spinner2=(String)spinner_unit_pressure2.getSelectedItem();
                                inputresult(inputstr,spinner1,spinner2);
                            } else
                                {
                                unit_input1_pressure.setFocusable(true);
                                }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                //第二个输入框下拉监听事件
                spinner_unit_pressure2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Same recompute path as the first spinner, for a change of the target unit;
                    // both listeners pass the selections in the same order, first spinner as
                    // source.
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (!TextUtils.isEmpty(unit_input1_pressure.getText()) && !unit_input1_pressure.getText().toString().equals(".")) {
                            Double inputstr=Double.parseDouble(unit_input1_pressure.getText().toString());
                            String spinner1=(String)spinner_unit_pressure1.getSelectedItem();
                            String spinner2=(String)spinner_unit_pressure2.getSelectedItem();
                            inputresult(inputstr,spinner1,spinner2);
                        } else
                            {
                            unit_input1_pressure.setFocusable(true);
                            }

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                //返回主页面
        unitconversition_pressure_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back starts a fresh MainActivity through a new Intent instead of finishing
                // this one, so this screen stays on the back stack.
                Intent intentfluid = new Intent(unitconversition_pressure.this, MainActivity.class);//从一个启动页面跳转到另一个页面
                startActivity(intentfluid);
            }
        });

        //嵌入广告
        final ViewGroup container = (ViewGroup) findViewById(R.id.ADcontainer);
        // The position id comes from a constant held in MiADString; it is passed unchanged to the
        // request below.
        String STAGE_UNION_BANNER_API_NATIVE_SMALL_H5_POS_ID = MiADString.MiBanner_ID1;
        try {
            // The application context, not the Activity, is given to the ad object, and every ad
            // call sits inside a try so that a failure while building or requesting the ad cannot
            // stop onCreate.
            final H5BannerAd h5BannerAd = new H5BannerAd(getApplicationContext());
            int mAdType = 1;
            // The request runs asynchronously; the listener below is called later with either a
            // list of ad responses or an error.
            h5BannerAd.requestAd(STAGE_UNION_BANNER_API_NATIVE_SMALL_H5_POS_ID,
                    mAdType,
                    new NativeAdNetworkListener() {
                        @Override
                        public void onNativeInfoSuccess(List<AdInfoResponse> adInfoResponses) {
                            // Only the first response is used; any further entries in the list are
                            // ignored.
                            AdInfoResponse adInfoResponse = adInfoResponses.get(0);//获取响应数据
                            // The ad view is built at the container's current width, which is the
                            // width measured when this callback runs.
                            h5BannerAd.buildViewAync(adInfoResponse, container.getWidth(), new AdListener() {
                                @Override
                                public void onAdLoaded() {

                                }

                                @Override
                                public void onAdError(AdError adError) {
                                    Log.e("AD-BannerActivity", "error : remove all views");
                                    // On an ad error every child of the container is removed, so a
                                    // partly built banner does not stay on screen.
                                    container.removeAllViews();
                                }

                                @Override
                                public void onAdEvent(AdEvent adEvent) {
                                    // 1:点击 2:关闭 0:展示
                                    if (adEvent.mType == 1) {
                                        Log.d("AD-BannerActivity", "ad has been clicked!");
                                    } else if (adEvent.mType == 2) {
                                        Log.d("AD-BannerActivity", "x button has been clicked!");
                                    } else if (adEvent.mType == 0) {
                                        Log.d("AD-BannerActivity", "ad has been showed!");
                                    }
                                }

                                @Override
                                public void onViewCreated(View view) {
                                    Log.e("AD-BannerActivity", "onViewCreated");
                                    // Existing children are removed before the new view is added,
                                    // so a repeated callback replaces the banner instead of
                                    // stacking a second one.
                                    container.removeAllViews();
                                    // 这里处理获取view后的业务逻辑
                                    container.addView(view);
                                }
                            });
                        }

                        // A failed request is only logged; the container keeps whatever it held
                        // before.
                        @Override
                        public void onNativeInfoFail(AdError adError) {
                            //打印错误日志
                            Log.e("AD-BannerActivity", "onNativeInfoFail e : " + adError);
                        }
                    });
        } catch (Exception e) {
            // Any exception from creating or requesting the ad is printed and otherwise ignored;
            // the converter keeps working without the banner.
            e.printStackTrace();
        }
            }




    /**
     * 压力单位换算：先把输入值按兆帕换算到目标单位，再除以源单位相对兆帕的系数
     * @param value
     * @param fromUnit
     * @param toUnit
     */
    private void inputresult(Double value, String fromUnit, String toUnit) {
            // Stays 0.0 when fromUnit matches no case below, so an unknown source label shows a
            // formatted zero instead of throwing.
            Double out_value=0.0;
            //读取保存的精度
            SharedPreferences decimalplacesdata = getSharedPreferences("decimalplacesdata", Context.MODE_PRIVATE);
            // The stored precision defaults to an empty string when none was saved. It is read on
            // every call, so a precision changed elsewhere applies to the next conversion without
            // restarting this screen.
            String decimalplacesdata_str=decimalplacesdata.getString("decimalplacesdata","");
            String dfstr=decimalplaces.decimalplaces_convert(decimalplacesdata_str);//根据保存的精度生成数字格式
            // The pattern string from decimalplaces decides how many digits the result shows;
            // every branch's result passes through this one formatter.
            DecimalFormat df4 = new DecimalFormat(dfstr);

            // Each source case fills its own accumulator. If toUnit matches no label it keeps 0.0,
            // and the displayed result is then 0.
            Double out_value1 = 0.0;
            Double out_value2 = 0.0;
            Double out_value3 = 0.0;
            Double out_value4 = 0.0;
            Double out_value5 = 0.0;
            Double out_value6 = 0.0;
            Double out_value7 = 0.0;
            Double out_value8 = 0.0;
            Double out_value9 = 0.0;
            Double out_value10 = 0.0;
            Double out_value11 = 0.0;
            Double out_value12 = 0.0;
            Double out_value13 = 0.0;
            Double out_value14 = 0.0;


           //根据输入项目不同给予转换计算
            switch (fromUnit) {
                // Every case runs the same target table, which multiplies the input by how many
                // target units equal 1 MPa. The case then divides by how many source units equal 1
                // MPa. For this case that factor is 1, so the target value is the final result;
                // for example 2 MPa to bar gives 2*10 = 20.
                case "兆帕MPa":
                        // The labels must match the entries of R.array.unit_pressure_arr character
                        // for character, because the spinners return those strings and switch and
                        // equals compare them exactly.
                        if (toUnit.equals("兆帕MPa")) {
                            out_value1 = value;
                        } else if (toUnit.equals("千帕KPa")) {
                            out_value1 = value * 1000.0;
                        } else if (toUnit.equals("百帕Pa")) {
                            out_value1 = value * 10000.0;
                        } else if (toUnit.equals("帕Pa")) {
                            out_value1 = value * 1000000.0;
                        } else if (toUnit.equals("巴bar")) {
                            out_value1 = value * 10.0;
                        } else if (toUnit.equals("毫巴mbar")) {
                            out_value1 = value * 10000.0;
                        }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                            // 1 MPa is taken as 10.197*10000 = 101970 of this unit, and 10.197 of
                            // the next label's unit.
                            out_value1= value * 10.197*10000.0;
                        }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                            out_value1= value * 10.197;
                        }else if (toUnit.equals("标准大气压atm")) {
                            // 0.009869*1000 gives 9.869 atm per MPa; the atm case later divides by
                            // the same two factors to undo it.
                            out_value1= value * 0.009869*1000.0;
                        }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                            out_value1= value * 1000000.0/133.322;
                        }else if (toUnit.equals("英吋汞柱in Hg")) {
                            out_value1= value * 295.29988;
                        }else if (toUnit.equals("毫米水柱mmH2O")) {
                            out_value1= value * 1000000.0/9.80665;
                        }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                            // 1000/6.895 gives about 145.03 of this unit per MPa; the matching
                            // source case multiplies by 6.895/1000 to reverse it.
                            out_value1= value * 1000.0/6.895;
                        }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                            out_value1= value * 20885.435;
                        }
                        out_value = out_value1;
                        break;
                // Same target table; the result is divided by 1000, the number of this unit per
                // MPa. For example 2000 of this unit to MPa gives 2000/1000 = 2, and to itself
                // gives 2000*1000/1000 = 2000.
                case "千帕KPa":
                        if (toUnit.equals("兆帕MPa")) {
                            out_value2= value;
                        } else if (toUnit.equals("千帕KPa")) {
                            out_value2 = value * 1000.0;
                        } else if (toUnit.equals("百帕Pa")) {
                            out_value2 = value * 10000.0;
                        } else if (toUnit.equals("帕Pa")) {
                            out_value2 = value * 1000000.0;
                        } else if (toUnit.equals("巴bar")) {
                            out_value2 = value * 10.0;
                        } else if (toUnit.equals("毫巴mbar")) {
                            out_value2 = value * 10000.0;
                        }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                            out_value2= value * 10.197*10000.0;
                        }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                            out_value2= value * 10.197;
                        }else if (toUnit.equals("标准大气压atm")) {
                            out_value2= value * 0.009869*1000.0;
                        }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                            out_value2= value * 1000000.0/133.322;
                        }else if (toUnit.equals("英吋汞柱in Hg")) {
                            out_value2= value * 295.29988;
                        }else if (toUnit.equals("毫米水柱mmH2O")) {
                            out_value2= value * 1000000.0/9.80665;
                        }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                            out_value2= value * 1000.0/6.895;
                        }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                            out_value2= value * 20885.435;
                        }
                        // Dividing by the source factor turns "value taken as MPa, expressed in
                        // the target unit" into the real conversion; dropping it would scale every
                        // result by 1000.
                        out_value=out_value2/1000.0;
                        break;
                case "百帕Pa":
                        if (toUnit.equals("兆帕MPa")) {
                            out_value3= value;
                        } else if (toUnit.equals("千帕KPa")) {
                            out_value3 = value * 1000.0;
                        } else if (toUnit.equals("百帕Pa")) {
                            out_value3 = value * 10000.0;
                        } else if (toUnit.equals("帕Pa")) {
                            out_value3 = value * 1000000.0;
                        } else if (toUnit.equals("巴bar")) {
                            out_value3 = value * 10.0;
                        } else if (toUnit.equals("毫巴mbar")) {
                            out_value3 = value * 10000.0;
                        }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                            out_value3= value * 10.197*10000.0;
                        }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                            out_value3= value * 10.197;
                        }else if (toUnit.equals("标准大气压atm")) {
                            out_value3= value * 0.009869*1000.0;
                        }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                            out_value3= value * 1000000.0/133.322;
                        }else if (toUnit.equals("英吋汞柱in Hg")) {
                            out_value3= value * 295.29988;
                        }else if (toUnit.equals("毫米水柱mmH2O")) {
                            out_value3= value * 1000000.0/9.80665;
                        }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                            out_value3= value * 1000.0/6.895;
                        }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                            out_value3= value * 20885.435;
                        }
                        // 10000 of this unit equal 1 MPa in the target table, so 5000 to bar gives
                        // 5000*10/10000 = 5.
                        out_value=out_value3/10000.0;
                        break;
                case "帕Pa":
                        if (toUnit.equals("兆帕MPa")) {
                            out_value4= value;
                        } else if (toUnit.equals("千帕KPa")) {
                            out_value4 = value * 1000.0;
                        } else if (toUnit.equals("百帕Pa")) {
                            out_value4 = value * 10000.0;
                        } else if (toUnit.equals("帕Pa")) {
                            out_value4 = value * 1000000.0;
                        } else if (toUnit.equals("巴bar")) {
                            out_value4 = value * 10.0;
                        } else if (toUnit.equals("毫巴mbar")) {
                            out_value4 = value * 10000.0;
                        }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                            out_value4= value * 10.197*10000.0;
                        }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                            out_value4= value * 10.197;
                        }else if (toUnit.equals("标准大气压atm")) {
                            out_value4= value * 0.009869*1000.0;
                        }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                            out_value4= value * 1000000.0/133.322;
                        }else if (toUnit.equals("英吋汞柱in Hg")) {
                            out_value4= value * 295.29988;
                        }else if (toUnit.equals("毫米水柱mmH2O")) {
                            out_value4= value * 1000000.0/9.80665;
                        }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                            out_value4= value * 1000.0/6.895;
                        }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                            out_value4= value * 20885.435;
                        }
                        // The factor 1000000 matches the Pa row of the target table, so 250000 to
                        // KPa gives 250000*1000/1000000 = 250.
                        out_value=out_value4/1000000.0;
                        break;
                case "巴bar":
                    if (toUnit.equals("兆帕MPa")) {
                        out_value5= value;
                    } else if (toUnit.equals("千帕KPa")) {
                        out_value5= value * 1000.0;
                    } else if (toUnit.equals("百帕Pa")) {
                        out_value5= value * 10000.0;
                    } else if (toUnit.equals("帕Pa")) {
                        out_value5 = value * 1000000.0;
                    } else if (toUnit.equals("巴bar")) {
                        out_value5 = value * 10.0;
                    } else if (toUnit.equals("毫巴mbar")) {
                        out_value5 = value * 10000.0;
                    }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                        out_value5= value * 10.197*10000.0;
                    }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                        out_value5= value * 10.197;
                    }else if (toUnit.equals("标准大气压atm")) {
                        out_value5= value * 0.009869*1000.0;
                    }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                        out_value5= value * 1000000.0/133.322;
                    }else if (toUnit.equals("英吋汞柱in Hg")) {
                        out_value5= value * 295.29988;
                    }else if (toUnit.equals("毫米水柱mmH2O")) {
                        out_value5= value * 1000000.0/9.80665;
                    }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                        out_value5= value * 1000.0/6.895;
                    }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                        out_value5= value * 20885.435;
                    }
                // 10 of this unit equal 1 MPa, so 2 to KPa gives 2*1000/10 = 200.
                out_value=out_value5/10.0;
                break;
                case "毫巴mbar":
                    if (toUnit.equals("兆帕MPa")) {
                        out_value6 = value;
                    } else if (toUnit.equals("千帕KPa")) {
                        out_value6 = value * 1000.0;
                    } else if (toUnit.equals("百帕Pa")) {
                        out_value6 = value * 10000.0;
                    } else if (toUnit.equals("帕Pa")) {
                        out_value6 = value * 1000000.0;
                    } else if (toUnit.equals("巴bar")) {
                        out_value6 = value * 10.0;
                    } else if (toUnit.equals("毫巴mbar")) {
                        out_value6 = value * 10000.0;
                    }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                        out_value6= value * 10.197*10000.0;
                    }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                        out_value6= value * 10.197;
                    }else if (toUnit.equals("标准大气压atm")) {
                        out_value6= value * 0.009869*1000.0;
                    }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                        out_value6= value * 1000000.0/133.322;
                    }else if (toUnit.equals("英吋汞柱in Hg")) {
                        out_value6= value * 295.29988;
                    }else if (toUnit.equals("毫米水柱mmH2O")) {
                        out_value6= value * 1000000.0/9.80665;
                    }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                        out_value6= value * 1000.0/6.895;
                    }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                        out_value6= value * 20885.435;
                    }
                    // The divisor 10000 equals this unit's own row in the target table, so a
                    // same-unit conversion returns the input unchanged.
                    out_value=out_value6/10000.0;
                    break;
                case "公斤力/米²kgf/m²":
                    if (toUnit.equals("兆帕MPa")) {
                        out_value7= value;
                    } else if (toUnit.equals("千帕KPa")) {
                        out_value7= value * 1000.0;
                    } else if (toUnit.equals("百帕Pa")) {
                        out_value7= value * 10000.0;
                    } else if (toUnit.equals("帕Pa")) {
                        out_value7 = value * 1000000.0;
                    } else if (toUnit.equals("巴bar")) {
                        out_value7 = value * 10.0;
                    } else if (toUnit.equals("毫巴mbar")) {
                        out_value7 = value * 10000.0;
                    }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                        out_value7= value * 10.197*10000.0;
                    }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                        out_value7= value * 10.197;
                    }else if (toUnit.equals("标准大气压atm")) {
                        out_value7= value * 0.009869*1000.0;
                    }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                        out_value7= value * 1000000.0/133.322;
                    }else if (toUnit.equals("英吋汞柱in Hg")) {
                        out_value7= value * 295.29988;
                    }else if (toUnit.equals("毫米水柱mmH2O")) {
                        out_value7= value * 1000000.0/9.80665;
                    }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                        out_value7= value * 1000.0/6.895;
                    }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                        out_value7= value * 20885.435;
                    }
                    // The two divisors together equal the 10.197*10000 factor used for this label
                    // in the target table, so a same-unit conversion returns the input.
                    out_value=out_value7/10.197/10000.0;
                    break;
                case "公斤力/厘米²kgf/m²":
                    if (toUnit.equals("兆帕MPa")) {
                        out_value8= value;
                    } else if (toUnit.equals("千帕KPa")) {
                        out_value8= value * 1000.0;
                    } else if (toUnit.equals("百帕Pa")) {
                        out_value8= value * 10000.0;
                    } else if (toUnit.equals("帕Pa")) {
                        out_value8 = value * 1000000.0;
                    } else if (toUnit.equals("巴bar")) {
                        out_value8 = value * 10.0;
                    } else if (toUnit.equals("毫巴mbar")) {
                        out_value8 = value * 10000.0;
                    }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                        out_value8= value * 10.197*10000.0;
                    }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                        out_value8= value * 10.197;
                    }else if (toUnit.equals("标准大气压atm")) {
                        out_value8= value * 0.009869*1000.0;
                    }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                        out_value8= value * 1000000.0/133.322;
                    }else if (toUnit.equals("英吋汞柱in Hg")) {
                        out_value8= value * 295.29988;
                    }else if (toUnit.equals("毫米水柱mmH2O")) {
                        out_value8= value * 1000000.0/9.80665;
                    }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                        out_value8= value * 1000.0/6.895;
                    }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                        out_value8= value * 20885.435;
                    }
                    // 10.197 of this unit equal 1 MPa, so 10.197 to MPa gives exactly 1.
                    out_value=out_value8/10.197;
                    break;
                case "标准大气压atm":
                    if (toUnit.equals("兆帕MPa")) {
                        out_value9= value;
                    } else if (toUnit.equals("千帕KPa")) {
                        out_value9= value * 1000.0;
                    } else if (toUnit.equals("百帕Pa")) {
                        out_value9= value * 10000.0;
                    } else if (toUnit.equals("帕Pa")) {
                        out_value9 = value * 1000000.0;
                    } else if (toUnit.equals("巴bar")) {
                        out_value9 = value * 10.0;
                    } else if (toUnit.equals("毫巴mbar")) {
                        out_value9 = value * 10000.0;
                    }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                        out_value9= value * 10.197*10000.0;
                    }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                        out_value9= value * 10.197;
                    }else if (toUnit.equals("标准大气压atm")) {
                        out_value9= value * 0.009869*1000.0;
                    }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                        out_value9= value * 1000000.0/133.322;
                    }else if (toUnit.equals("英吋汞柱in Hg")) {
                        out_value9= value * 295.29988;
                    }else if (toUnit.equals("毫米水柱mmH2O")) {
                        out_value9= value * 1000000.0/9.80665;
                    }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                        out_value9= value * 1000.0/6.895;
                    }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                        out_value9= value * 20885.435;
                    }
                    // Dividing by 0.009869 and then by 1000 undoes the 9.869 factor, so 1 of this
                    // unit to MPa gives about 0.10133.
                    out_value=out_value9/0.009869/1000.0;
                    break;
                case "毫米汞柱(托)mm\u00a0Hg":
                    if (toUnit.equals("兆帕MPa")) {
                        out_value10= value;
                    } else if (toUnit.equals("千帕KPa")) {
                        out_value10= value * 1000.0;
                    } else if (toUnit.equals("百帕Pa")) {
                        out_value10= value * 10000.0;
                    } else if (toUnit.equals("帕Pa")) {
                        out_value10 = value * 1000000.0;
                    } else if (toUnit.equals("巴bar")) {
                        out_value10 = value * 10.0;
                    } else if (toUnit.equals("毫巴mbar")) {
                        out_value10 = value * 10000.0;
                    }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                        out_value10= value * 10.197*10000.0;
                    }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                        out_value10= value * 10.197;
                    }else if (toUnit.equals("标准大气压atm")) {
                        out_value10= value * 0.009869*1000.0;
                    }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                        out_value10= value * 1000000.0/133.322;
                    }else if (toUnit.equals("英吋汞柱in Hg")) {
                        out_value10= value * 295.29988;
                    }else if (toUnit.equals("毫米水柱mmH2O")) {
                        out_value10= value * 1000000.0/9.80665;
                    }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                        out_value10= value * 1000.0/6.895;
                    }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                        out_value10= value * 20885.435;
                    }
                    // Dividing by 1000000 and multiplying by 133.322 is the same as dividing by
                    // 1000000/133.322, this label's row in the target table.
                    out_value=out_value10/1000000.0*133.322;
                    break;
            case "英吋汞柱in Hg":
                if (toUnit.equals("兆帕MPa")) {
                    out_value11= value;
                } else if (toUnit.equals("千帕KPa")) {
                    out_value11= value * 1000.0;
                } else if (toUnit.equals("百帕Pa")) {
                    out_value11= value * 10000.0;
                } else if (toUnit.equals("帕Pa")) {
                    out_value11 = value * 1000000.0;
                } else if (toUnit.equals("巴bar")) {
                    out_value11 = value * 10.0;
                } else if (toUnit.equals("毫巴mbar")) {
                    out_value11 = value * 10000.0;
                }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                    out_value11= value * 10.197*10000.0;
                }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                    out_value11= value * 10.197;
                }else if (toUnit.equals("标准大气压atm")) {
                    out_value11= value * 0.009869*1000.0;
                }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                    out_value11= value * 1000000.0/133.322;
                }else if (toUnit.equals("英吋汞柱in Hg")) {
                    out_value11= value * 295.29988;
                }else if (toUnit.equals("毫米水柱mmH2O")) {
                    out_value11= value * 1000000.0/9.80665;
                }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                    out_value11= value * 1000.0/6.895;
                }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                    out_value11= value * 20885.435;
                }
                // This unit's own factor divides out, so 295.29988 of it converts to 1 MPa.
                out_value=out_value11/295.29988;
                break;
            case "毫米水柱mmH2O":
                if (toUnit.equals("兆帕MPa")) {
                    out_value12= value;
                } else if (toUnit.equals("千帕KPa")) {
                    out_value12= value * 1000.0;
                } else if (toUnit.equals("百帕Pa")) {
                    out_value12= value * 10000.0;
                } else if (toUnit.equals("帕Pa")) {
                    out_value12 = value * 1000000.0;
                } else if (toUnit.equals("巴bar")) {
                    out_value12 = value * 10.0;
                } else if (toUnit.equals("毫巴mbar")) {
                    out_value12 = value * 10000.0;
                }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                    out_value12= value * 10.197*10000.0;
                }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                    out_value12= value * 10.197;
                }else if (toUnit.equals("标准大气压atm")) {
                    out_value12= value * 0.009869*1000.0;
                }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                    out_value12= value * 1000000.0/133.322;
                }else if (toUnit.equals("英吋汞柱in Hg")) {
                    out_value12= value * 295.29988;
                }else if (toUnit.equals("毫米水柱mmH2O")) {
                    out_value12= value * 1000000.0/9.80665;
                }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                    out_value12= value * 1000.0/6.895;
                }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                    out_value12= value * 20885.435;
                }
                // It multiplies by 9.80665/1000000, the inverse of this label's target factor. For
                // example 1000000 to MPa gives 9.80665.
                out_value=out_value12/1000000.0*9.80665;
                break;
            case "磅力/英寸²lbf/in²":
                if (toUnit.equals("兆帕MPa")) {
                    out_value13= value;
                } else if (toUnit.equals("千帕KPa")) {
                    out_value13= value * 1000.0;
                } else if (toUnit.equals("百帕Pa")) {
                    out_value13= value * 10000.0;
                } else if (toUnit.equals("帕Pa")) {
                    out_value13 = value * 1000000.0;
                } else if (toUnit.equals("巴bar")) {
                    out_value13 = value * 10.0;
                } else if (toUnit.equals("毫巴mbar")) {
                    out_value13 = value * 10000.0;
                }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                    out_value13= value * 10.197*10000.0;
                }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                    out_value13= value * 10.197;
                }else if (toUnit.equals("标准大气压atm")) {
                    out_value13= value * 0.009869*1000.0;
                }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                    out_value13= value * 1000000.0/133.322;
                }else if (toUnit.equals("英吋汞柱in Hg")) {
                    out_value13= value * 295.29988;
                }else if (toUnit.equals("毫米水柱mmH2O")) {
                    out_value13= value * 1000000.0/9.80665;
                }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                    out_value13= value * 1000.0/6.895;
                }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                    out_value13= value * 20885.435;
                }
                // It multiplies by 6.895/1000, the inverse of this label's target factor, so 1000
                // to KPa gives 1000*1000/1000*6.895 = 6895.
                out_value=out_value13/1000.0*6.895;
                break;
            case "磅力/英尺²lbf/ft²":
                if (toUnit.equals("兆帕MPa")) {
                    out_value14= value;
                } else if (toUnit.equals("千帕KPa")) {
                    out_value14= value * 1000.0;
                } else if (toUnit.equals("百帕Pa")) {
                    out_value14= value * 10000.0;
                } else if (toUnit.equals("帕Pa")) {
                    out_value14 = value * 1000000.0;
                } else if (toUnit.equals("巴bar")) {
                    out_value14 = value * 10.0;
                } else if (toUnit.equals("毫巴mbar")) {
                    out_value14 = value * 10000.0;
                }else if (toUnit.equals("公斤力/米²kgf/m²")) {
                    out_value14= value * 10.197*10000.0;
                }else if (toUnit.equals("公斤力/厘米²kgf/m²")) {
                    out_value14= value * 10.197;
                }else if (toUnit.equals("标准大气压atm")) {
                    out_value14= value * 0.009869*1000.0;
                }else if (toUnit.equals("毫米汞柱(托)mm\u00a0Hg")) {
                    out_value14= value * 1000000.0/133.322;
                }else if (toUnit.equals("英吋汞柱in Hg")) {
                    out_value14= value * 295.29988;
                }else if (toUnit.equals("毫米水柱mmH2O")) {
                    out_value14= value * 1000000.0/9.80665;
                }else if (toUnit.equals("磅力/英寸²lbf/in²")) {
                    out_value14= value * 1000.0/6.895;
                }else if (toUnit.equals("磅力/英尺²lbf/ft²")) {
                    out_value14= value * 20885.435;
                }
                // Dividing by 20885.435 is the inverse of this label's row in the target table;
                // the last case, like the others, leaves its result in out_value for formatting.
                out_value=out_value14/20885.435;
                break;
            }




        //显示换算结果
        String out_str = df4.format(out_value);
        // Only the output field is written here; the input field is never written, so showing the
        // result does not re-trigger the watcher.
        unit_input2_pressure.setText(out_str);
    }

    // 下拉列表进行初始化
    private void initspinner() {
        // Both spinners list the same entries from this array, so any unit can be chosen as source
        // or target, including the same unit on both sides.
        String[] curs = getResources().getStringArray(R.array.unit_pressure_arr);//获取R.array.unit_pressure_arr的值

        //为下拉框新建一个适配器
        ArrayAdapter<String> adapter_unit = new ArrayAdapter<>(this, R.layout.fluid_unitconversion_spinner_item,curs);
        // The closed spinner uses the app's own item layout, while the opened list uses the
        // platform's standard drop-down row.
        adapter_unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // One adapter instance backs both spinners; each spinner keeps its own selection, so
        // sharing it only shares the item list.
        spinner_unit_pressure1.setAdapter(adapter_unit);
        spinner_unit_pressure2.setAdapter(adapter_unit);
    }

    // 初始化控件
    private void initwidget() {
        // Each lookup casts to the widget type the handlers expect, so the layout ids must refer
        // to views of exactly these types or the cast fails when the screen opens.
        unitconversition_pressure_backbtn =(ImageButton) findViewById(R.id.unitconversition_pressure_backbtn);
        unit_pressure_clear_btn1 =(ImageButton) findViewById(R.id.unit_pressure_clear_btn1);
        spinner_unit_pressure1 = (Spinner) findViewById(R.id.spinner_unit_pressure1);
        spinner_unit_pressure2 = (Spinner) findViewById(R.id.spinner_unit_pressure2);
        unit_input1_pressure = (EditText) findViewById(R.id.unit_input1_pressure);
        unit_input2_pressure = (TextView) findViewById(R.id.unit_input2_pressure);
        divide_top_unitconversition_pressure = (LinearLayout) findViewById(R.id.divide_top_unitconversition_pressure);

    }
}
