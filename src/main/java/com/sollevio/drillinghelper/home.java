/*
 * Home fragment that turns a grid of tiles into navigation. onCreateView inflates the home layout,
 * looks up each tile and registers the fragment itself as its click listener; onClick then maps
 * the tapped view's id to an activity class and starts that activity. The tiles fall into three
 * groups: four calculation categories, eight unit conversions and ten standalone tools. Adding a
 * tile needs a field, a lookup, a setOnClickListener call and a matching case in onClick; a tile
 * without its case reaches startActivity with the empty Intent created at the top of onClick.
 */
package com.sollevio.drillinghelper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Implements View.OnClickListener so that one onClick serves all twenty-two tiles. The fields keep
 * the tile views found in onCreateView.
 */
public class home extends Fragment implements View.OnClickListener{
    //钻井相关计算类别布局
    private LinearLayout home_layout_drilling,home_layout_fluid,home_layout_cementing,home_layout_other;
    //单位换算类别布局
    private LinearLayout unitconversition_pressure,unitconversition_volume,unitconversition_temperature,
            unitconversition_weight,unitconversition_power,unitconversition_lenght,unitconversition_energy,unitconversition_acreage;
    //单体控件
    private RelativeLayout home_translate,home_solubility,home_drillingtoolsearch,home_casedatasearch,
            home_oilpipedata,home_thread,home_nacl_solution,home_kcl,home_density,home_metal = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself. Every lookup below searches this inflated view, not the activity.
        View view = inflater.inflate(R.layout.home,container,false);

        //设置钻井相关计算各个子页面跳转按钮
        home_layout_drilling = (LinearLayout)view.findViewById(R.id.home_layout_drilling);
        home_layout_fluid = (LinearLayout)view.findViewById(R.id.home_layout_fluid);
        home_layout_cementing = (LinearLayout)view.findViewById(R.id.home_layout_cementing);
        home_layout_other = (LinearLayout)view.findViewById(R.id.home_layout_other);

        //单位换算单体页面跳转按钮
        unitconversition_pressure = (LinearLayout)view.findViewById(R.id.unitconversition_pressure);
        unitconversition_volume = (LinearLayout)view.findViewById(R.id.unitconversition_volume);
        unitconversition_temperature = (LinearLayout)view.findViewById(R.id.unitconversition_temperature);
        unitconversition_weight = (LinearLayout)view.findViewById(R.id.unitconversition_weight);
        unitconversition_power = (LinearLayout)view.findViewById(R.id.unitconversition_power);
        unitconversition_lenght = (LinearLayout)view.findViewById(R.id.unitconversition_lenght);
        unitconversition_energy = (LinearLayout)view.findViewById(R.id.unitconversition_energy);
        unitconversition_acreage = (LinearLayout)view.findViewById(R.id.unitconversition_acreage);

        //其他钻井页面跳转按钮
        home_translate = (RelativeLayout)view.findViewById(R.id.home_translate);
        // The layout must contain every id looked up here, because each result is used below for
        // setOnClickListener without a null check.
        home_drillingtoolsearch = (RelativeLayout)view.findViewById(R.id.home_drillingtoolsearch);
        home_casedatasearch = (RelativeLayout)view.findViewById(R.id.home_casedatasearch);
        home_solubility = (RelativeLayout)view.findViewById(R.id.home_solubility);
        home_oilpipedata = (RelativeLayout)view.findViewById(R.id.home_oilpipedata);
        home_nacl_solution = (RelativeLayout)view.findViewById(R.id.home_nacl_solution);
        home_thread = (RelativeLayout)view.findViewById(R.id.home_thread);
        home_kcl = (RelativeLayout)view.findViewById(R.id.home_kcl);
        home_density = (RelativeLayout)view.findViewById(R.id.home_density);
        home_metal = (RelativeLayout)view.findViewById(R.id.home_metal);

        //钻井相关计算跳转页面设置
        home_layout_drilling.setOnClickListener(this);
        // Every tile shares this fragment as its listener, so onClick can tell them apart only by
        // view id.
        home_layout_fluid.setOnClickListener(this);
        home_layout_cementing.setOnClickListener(this);
        home_layout_other.setOnClickListener(this);

        //单位换算各个单位按钮跳转页面设置
        unitconversition_volume.setOnClickListener(this);
        // Registration order differs from the case order in onClick, which does not matter because
        // dispatch uses only the ids.
        unitconversition_pressure.setOnClickListener(this);
        unitconversition_temperature.setOnClickListener(this);
        unitconversition_weight.setOnClickListener(this);
        unitconversition_power.setOnClickListener(this);
        unitconversition_lenght.setOnClickListener(this);
        unitconversition_energy.setOnClickListener(this);
        unitconversition_acreage.setOnClickListener(this);

        //其他钻井相关页面跳转设置
        home_translate.setOnClickListener(this);
        home_solubility.setOnClickListener(this);
        home_drillingtoolsearch.setOnClickListener(this);
        home_casedatasearch.setOnClickListener(this);
        home_oilpipedata.setOnClickListener(this);
        home_thread.setOnClickListener(this);
        home_nacl_solution.setOnClickListener(this);
        home_kcl.setOnClickListener(this);
        home_density.setOnClickListener(this);
        home_metal.setOnClickListener(this);
        // The returned view becomes the fragment's root, and the tile fields keep pointing into
        // it.
        return view;
    }

    @Override
    public void onClick(View v){
        // Starts as an empty Intent and is replaced by whichever case matches. Each target Intent
        // is built with getActivity() as its package context.
        Intent intent = new Intent();
        // A switch over R.id values needs them to be compile-time constants, as they are in an
        // application module's R class.
        switch (v.getId()){
            //钻井计算各个板块跳转按钮
            case R.id.home_layout_drilling:
                // Category tiles each open the matching *_commonly_used_calculation menu activity.
                Intent intenthome_layout_drilling = new Intent(getActivity(),drilling_commonly_used_calculation.class);
                intent = intenthome_layout_drilling;
                break;
            case R.id.home_layout_fluid:
                Intent intenthome_layout_fluid = new Intent(getActivity(),fluid_commonly_used_calculation.class);
                intent = intenthome_layout_fluid;
                break;
            case R.id.home_layout_cementing:
                Intent intenthome_layout_cementing = new Intent(getActivity(),cementing_commonly_used_calculation.class);
                intent = intenthome_layout_cementing;
                break;
            case R.id.home_layout_other:
                Intent intenthome_layout_other = new Intent(getActivity(),other_commonly_used_calculation.class);
                intent = intenthome_layout_other;
                break;

            //单位换算界面跳转按钮
            case R.id.unitconversition_pressure:
                // Each unit-conversion tile opens the activity class that has the same name as its
                // id.
                Intent intentunitconversition_pressure = new Intent(getActivity(),unitconversition_pressure.class);
                intent = intentunitconversition_pressure;
                break;
            case R.id.unitconversition_volume:
                Intent intentunitconversition_volume = new Intent(getActivity(),unitconversition_volume.class);
                intent = intentunitconversition_volume;
                break;
            case R.id.unitconversition_weight:
                Intent intentunitconversition_weight = new Intent(getActivity(),unitconversition_weight.class);
                intent = intentunitconversition_weight;
                break;
            case R.id.unitconversition_temperature:
                Intent intentunitconversition_temperature = new Intent(getActivity(),unitconversition_temperature.class);
                intent = intentunitconversition_temperature;
                break;
            case R.id.unitconversition_power:
                Intent intentunitconversition_power = new Intent(getActivity(),unitconversition_power.class);
                intent = intentunitconversition_power;
                break;
            case R.id.unitconversition_energy:
                Intent intentunitconversition_energy = new Intent(getActivity(),unitconversition_energy.class);
                intent = intentunitconversition_energy;
                break;
            case R.id.unitconversition_lenght:
                Intent intentunitconversition_lenght = new Intent(getActivity(),unitconversition_lenght.class);
                intent = intentunitconversition_lenght;
                break;
            case R.id.unitconversition_acreage:
                Intent intentunitconversition_acreage = new Intent(getActivity(),unitconversition_acreage.class);
                intent = intentunitconversition_acreage;
                break;

            //其他钻井相关专业板块按钮跳转按钮
            case R.id.home_translate:
                // Tool tiles also open the activity named like their id, with the one exception of
                // home_thread.
                Intent intenthome_translate = new Intent(getActivity(),home_translate.class);
                intent = intenthome_translate;
                break;
            case R.id.home_solubility:
                Intent intenthome_solubility = new Intent(getActivity(),home_solubility.class);
                intent = intenthome_solubility;
                break;
            case R.id.home_drillingtoolsearch:
                Intent intenthome_drillingtoolsearch = new Intent(getActivity(),home_drillingtoolsearch.class);
                intent = intenthome_drillingtoolsearch;
                break;
            case R.id.home_casedatasearch:
                Intent intenthome_casedatasearch = new Intent(getActivity(),home_casedatasearch.class);
                intent = intenthome_casedatasearch;
                break;
            case R.id.home_oilpipedata:
                Intent intenthome_oilpipedata = new Intent(getActivity(),home_oilpipedata.class);
                intent = intenthome_oilpipedata;
                break;
            case R.id.home_thread:
                // home_thread is the only tile whose target class name differs from its id: it
                // opens drilling_common_threadInterchange.
                Intent intenthome_thread = new Intent(getActivity(),drilling_common_threadInterchange.class);
                intent = intenthome_thread;
                break;
            case R.id.home_kcl:
                Intent intenthome_kcl = new Intent(getActivity(),home_kcl.class);
                intent = intenthome_kcl;
                break;
            case R.id.home_nacl_solution:
                Intent intenthome_nacl_solution = new Intent(getActivity(),home_nacl_solution.class);
                intent = intenthome_nacl_solution;
                break;
            case R.id.home_density:
                Intent intenthome_density = new Intent(getActivity(),home_density.class);
                intent = intenthome_density;
                break;
            case R.id.home_metal:
                Intent intenthome_metal = new Intent(getActivity(),home_metal.class);
                intent = intenthome_metal;
                break;
        }
        // One startActivity call serves every case, so each case only has to choose the Intent.
        startActivity(intent);
    }
}
