/*
 * Collects a suggestion and optional contact text and hands them to a mail app the user picks,
 * while the back button returns to MainActivity. onCreate binds the views through initwidget
 * before the version check and the listeners use them. Nothing is kept between clicks.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

public class home_feedback extends Activity {
    private LinearLayout divide_top_home_feedback = null;
    private EditText editTextFeedbackContent = null;
    private Button buttonFeedbackSubmit = null;
    private EditText editTextFeedbackContactInformation = null;
    private ImageButton feedback_backbtn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_feedback);

        initwidget();

        // 判断版本，设置透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            divide_top_home_feedback.setVisibility(View.VISIBLE);
        } else {
            divide_top_home_feedback.setVisibility(View.GONE);
        }

        buttonFeedbackSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats an empty field as missing, so an email is only prepared
                // when some suggestion text exists. The contact field may be empty and is then
                // inserted as empty text into both the subject and the body.
                if (TextUtils.isEmpty(editTextFeedbackContent.getText())) {
                    Toast.makeText(getApplicationContext(), "请输入建议", Toast.LENGTH_SHORT).show();
                } else {
                    String content_str = editTextFeedbackContent.getText().toString();
                    String cantact_str = editTextFeedbackContactInformation.getText().toString();

                    String[] email = { "feedback@mail.example" }; // 设置收邮箱地址
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the chooser to apps that handle email rather
                    // than every share target.
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_EMAIL, email);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "石油钻井小助手-建议（来自用户：" + cantact_str + "）");
                    intent.putExtra(Intent.EXTRA_TEXT, "\t\t" + content_str + "\n\n\n\t\t我的联系方式：" + cantact_str); // 正文
                    // createChooser asks every time instead of using a default app, and this
                    // activity stays open behind the mail app.
                    startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
                }
            }
        });

        feedback_backbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);

                // The thank-you toast appears on every back press, whether or not anything was
                // sent.
                Toast.makeText(getApplicationContext(), "感谢您的参与", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initwidget() {
        divide_top_home_feedback = (LinearLayout) findViewById(R.id.divide_top_home_feedback);
        editTextFeedbackContent = (EditText) findViewById(R.id.editTextFeedbackContent);
        editTextFeedbackContactInformation = (EditText) findViewById(R.id.editTextFeedbackContactInformation);
        buttonFeedbackSubmit = (Button) findViewById(R.id.buttonFeedbackSubmit);
        feedback_backbtn = (ImageButton) findViewById(R.id.feedback_backbtn);

    }

}
