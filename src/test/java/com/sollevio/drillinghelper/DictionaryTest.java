/*
 * Robolectric tests for the drilling dictionary screen. They cover exact and similar look-ups,
 * copying a similar match to the clipboard, adding and deleting word pairs, and the online search
 * page. translate is all a look-up needs: it types the words and taps the button. The add test
 * writes a pair, finds it from the look-up screen and then deletes it within the same test.
 */
package com.sollevio.drillinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;

/** The drilling dictionary: look-up, adding and deleting words, and the online page. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

	/**
	 * Several keywords go space-separated in one string.
	 */
	private static void translate(home_translate screen, String words) {
		App.type(screen, R.id.translateinputtextview, words);
		App.tap(screen, R.id.translatebtn);
	}

	@Test
	public void oneMatchShowsItsTranslationAndEmptyInputIsRefused() {
		home_translate s = App.open(App.main(), R.id.home_translate);
		App.tap(s, R.id.translatebtn);
		assertEquals("请输入要翻译的关键字，多个关键字用空格隔开", App.toast());
		translate(s, "防喷器");
		assertEquals("  翻译结果是：blowout preventer", App.text(s, R.id.translateresulttextview));
		// An exact hit reports zero similar results.
		assertEquals("  相似的结果有0条", App.text(s, R.id.similarresults));
		translate(s, "加重 钻杆");
		// Two space-separated keywords find the one entry whose Chinese term contains both, and
		// the result shows that term in brackets.
		assertEquals("  翻译结果是：heavy weight drill pipe(加重钻杆)", App.text(s, R.id.translateresulttextview));
	}

	@Test
	public void severalMatchesAreListedAndATapCopiesTheEnglish() {
		home_translate s = App.open(App.main(), R.id.home_translate);
		translate(s, "钻头");
		// With no exact hit, the two similar entries go into the list instead.
		assertEquals("  没有查询到精确的结果。", App.text(s, R.id.translateresulttextview));
		assertEquals("  相似的结果有2条：", App.text(s, R.id.similarresults));
		ListView list = (ListView) s.findViewById(R.id.translatelistview);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		// performItemClick passes a null view. idleMainLooper then runs any work queued on the
		// main thread before the toast and clipboard are read.
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		ShadowLooper.idleMainLooper();
		assertEquals("翻译结果已经复制到剪切板", App.toast());
		ClipboardManager clip = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
		// The tapped row copies only its English term.
		assertEquals("roller cone bit", clip.getText().toString());
	}

	@Test
	public void wordPairIsAddedFoundAndDeletedWithItsRefusals() {
		home_translate_add add = App.open(App.open(App.main(), R.id.home_translate), R.id.tanslate_add);
		App.type(add, R.id.translate_add_chinese, "套管");
		App.tap(add, R.id.cal_translate_add);
		assertEquals("请填写汉语词汇及英文释义", App.toast());
		// An English term with an apostrophe gets the same refusal as an empty one.
		App.type(add, R.id.translate_add_english, "casing'");
		App.tap(add, R.id.cal_translate_add);
		assertEquals("请填写汉语词汇及英文释义", App.toast());
		App.type(add, R.id.translate_add_english, "casing");
		App.tap(add, R.id.cal_translate_add);
		assertEquals("添加成功", App.toast());
		App.tap(add, R.id.cal_translate_add);
		// Adding the same Chinese term again is refused as a duplicate.
		assertEquals("已经存在相同词汇，请勿重复添加", App.toast());

		home_translate s = App.open(add, R.id.translate_add_backbt);
		translate(s, "套管");
		assertEquals("  翻译结果是：casing", App.text(s, R.id.translateresulttextview));

		add = App.open(s, R.id.tanslate_add);
		App.tap(add, R.id.cal_translate_del);
		assertEquals("请输入要删除汉语词汇", App.toast());
		App.type(add, R.id.translate_add_chinese, "套管");
		App.tap(add, R.id.cal_translate_del);
		assertEquals("删除成功", App.toast());
		// A second delete finds nothing, and that refusal also clears the input field.
		App.tap(add, R.id.cal_translate_del);
		assertEquals("该词汇不存在，请重新输入", App.toast());
		assertEquals("", App.text(add, R.id.translate_add_chinese));
	}

	@Test
	public void onlinePageSearchesForTheTypedWordAndShowsItsProgress() throws Exception {
		home_translate s = App.open(App.main(), R.id.home_translate);
		App.tap(s, R.id.translate_online);
		assertEquals("请输入要翻译的关键字，多个关键字用空格隔开", App.toast());
		// Looping over two words checks that each page load uses the word typed at that moment.
		for (String word : new String[] {"防喷器", "井喷"}) {
			App.type(s, R.id.translateinputtextview, word);
			tranlate_online web = App.open(s, R.id.translate_online);
			ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview));
			// The word is URL-encoded as UTF-8 in the wd parameter; only the text up to rsv_pq is
			// compared.
			assertTrue(page.getLastLoadedUrl().startsWith("https://www.baidu.com/s?ie=utf-8&f=8&rsv_bp=0&rsv_idx=1&tn=baidu&wd="
					+ URLEncoder.encode(word, "UTF-8") + "&rsv_pq="));
			ProgressBar bar = (ProgressBar) web.findViewById(R.id.progressBar);
			// The chrome client is called directly. Below 100 the bar shows the value, and at 100
			// it hides.
			page.getWebChromeClient().onProgressChanged(null, 40);
			assertEquals(View.VISIBLE, bar.getVisibility());
			assertEquals(40, bar.getProgress());
			page.getWebChromeClient().onProgressChanged(null, 100);
			assertEquals(View.INVISIBLE, bar.getVisibility());
		}
	}
}
