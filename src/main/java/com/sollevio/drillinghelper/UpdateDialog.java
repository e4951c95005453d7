/*
 * A dialog that shows the update_dialog layout. The layout is inflated in onCreate, which runs
 * when show is first called, and its close button dismisses the dialog. The listener given to the
 * constructor is kept in a field; its interface declares no methods.
 */
package com.sollevio.drillinghelper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

class UpdateDialog extends Dialog {

	//监听器
	private OnUpdateDialogListener UpdateDialogListener;
	
	
	//constructor
	public UpdateDialog(Context context, OnUpdateDialogListener OnUpdateDialogListener) {
		super(context);
		UpdateDialogListener = OnUpdateDialogListener;
	}


	public interface OnUpdateDialogListener {
		
	}
	
    @Override    
    protected void onCreate(Bundle savedInstanceState) {    
        super.onCreate(savedInstanceState);    
        setContentView(R.layout.update_dialog);  
        ImageButton dialogCloseImageButton = (ImageButton) findViewById(R.id.dialogCloseImageButton);
        // The close button is looked up after setContentView, so findViewById can find it.
        dialogCloseImageButton.setOnClickListener(clickListener);
    }   

    //关闭按钮的View.OnClickListener监听器
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
        	dismiss();
        }
    }; 
}
