/*
 * Shows one course passed in by the launching intent (title, category and subcategory, content,
 * like and share counts) and lets the user share its title and content as plain text. onCreate
 * looks up the views through init, sets up the status bar, copies six intent extras into fields
 * and writes them into the TextViews. onClick handles the share button, building its text from the
 * title and content fields that onCreate filled.
 */
package com.sollevio.drillinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class course_child_page extends Activity implements View.OnClickListener{
    // 课程页面，要用到的控件主要的TextView,然后每个对应一个值
    private TextView course_child_page_title, course_class, course_child_page_content, course_child_page_like_num, course_child_page_share_num = null;
    // 分享按钮
    private ImageButton course_child_page_share_btn = null;

    // 状态栏分割部分
    private LinearLayout divide_top_course_child_page = null;

    /**
     * These start empty and are overwritten from the intent extras in onCreate; onClick reuses the
     * title and content to build the shared text.
     */
    String course_title_str = "";
    String course_content_str = "";
    String course_like_str = "";
    String course_share_str = "";
    String course_class_str = "";
    String course_sub_class_str = "";



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_child_page);

        // 初始化各个控件
        init();

        // api版本在4.4以上时，状态栏做处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // Safe only because init() has already looked up this divider; it is visible when the
            // translucent bar flags are set and GONE otherwise.
            divide_top_course_child_page.setVisibility(View.VISIBLE);
        } else {
            divide_top_course_child_page.setVisibility(View.GONE);
        }


        // 取出上级页面传过来的数据
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with them; a missing key gives a null string.
        course_title_str = extras.getString("course_title_str");
        course_content_str = extras.getString("course_content_str");
        course_like_str = extras.getString("course_like_str");
        course_share_str = extras.getString("course_share_str");
        course_class_str = extras.getString("course_class_str");
        course_sub_class_str = extras.getString("course_sub_class_str");

        // 传递参数到该界面
        course_child_page_title.setText(course_title_str);
        // A null category or subcategory is joined by string concatenation as the literal word
        // null.
        course_class.setText("分类："+ course_class_str + ">" + course_sub_class_str);
        // The blank lines around the content exist only in this view; the shared text in onClick
        // uses the raw content.
        course_child_page_content.setText("\n" + course_content_str + "\n");
        course_child_page_like_num.setText(course_like_str);
        course_child_page_share_num.setText(course_share_str);

        // 监听
        course_child_page_share_btn.setOnClickListener(this);
    }

    // 初始化各个控件，顺便把控件赋值
    private void init(){
        // title,class, content, like, share
        course_child_page_title = (TextView) findViewById(R.id.course_child_page_title);
        course_class = (TextView) findViewById(R.id.course_class);
        course_child_page_content = (TextView) findViewById(R.id.course_child_page_content);
        course_child_page_like_num =(TextView) findViewById(R.id.course_child_page_like_num);
        course_child_page_share_num =(TextView) findViewById(R.id.course_child_page_share_num);
        course_child_page_share_btn = (ImageButton) findViewById(R.id.course_child_page_share_btn);
        divide_top_course_child_page = (LinearLayout) findViewById(R.id.divide_top_course_child_page);
    }

    @Override
    public void onClick(View v) {
        // 把要分享的内容连接成一个串
        String share_str = course_title_str + ":\n\t" + course_content_str;

        // 分享的Intent
        Intent intent = null;

        switch (v.getId())
        {
            case R.id.course_child_page_share_btn:{
                // Plain-text send intent wrapped in a chooser titled with this activity's title,
                // so the user picks the receiving app each time.
                intent = new Intent(Intent.ACTION_SEND);                //分享
                intent.setType("text/plain");

                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");      //分享主题
                intent.putExtra(Intent.EXTRA_TEXT, share_str);      // 分享内容

                // The NEW_TASK flag is set on the inner send intent, not on the chooser intent
                // passed to startActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 分享对话框显示
                startActivity(Intent.createChooser(intent, getTitle()));        // 指定分享的对话框标题
            }
            break;
            default:
                break;

        }

    }

}
