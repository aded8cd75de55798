/*
 * Shows one article in a web view. showDetail packs a DataModel and its filePath into the Intent,
 * and init reads them back to set the title and fetch the HTML text. getArticle rewrites that HTML
 * on a background thread before loading it. Results and errors both return to the UI thread
 * through topBar.post, which also dismisses the loading indicator shown before the thread starts.
 * The small banner is requested once the load has been started.
 */
package com.jallaro.topic.book.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;
import com.jallaro.topic.book.ad.AdActivity;
import com.jallaro.topic.book.entity.DataModel;
import com.jallaro.topic.book.util.ThisUtils;
import com.jallaro.topic.book.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(com.jallaro.topic.book.R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(com.jallaro.topic.book.R.id.web_view)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Both extras must be set: init casts the "model" extra for the title and reads "filePath"
     * separately for the content, so a caller building its own Intent needs both keys.
     */
    public static void showDetail(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("filePath", model.filePath);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.jallaro.topic.book.R.layout.web_ui;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        // The HTML string is what ThisUtils.getStringFromAssets returns for the passed path;
        // parsing happens in getArticle, so init returns before the page shows.
        getArticle(ThisUtils.getStringFromAssets(getIntent().getStringExtra("filePath")));
        showSecondPage_SmallBanner(bannerView);
    }

    private void getArticle(String content) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.parse(content);
                    Elements elels = doc.getElementsByTag("img");
                    // Dropping the inline style first keeps it from overriding the width and
                    // height attributes, so each image scales to the web view width and keeps its
                    // aspect ratio.
                    for (Element ele : elels) {
                        ele.removeAttr("style");
                        ele.attr("width", "100%").attr("height", "auto");
                    }
                    Elements els = doc.getElementsByTag("a");
                    // Removing href keeps the link text but makes taps on it do nothing inside the
                    // web view.
                    for (Element temp : els) {
                        temp.removeAttr("href");
                    }
                    Elements replyList = doc.getElementsByClass("reply-read");
                    if (replyList != null) {
                        replyList.remove();
                    }
                    final String finalResult = doc.html();
                    // Views may only be touched on the main thread, so the finished HTML is handed
                    // over by posting to topBar instead of being loaded here.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With a null base URL, relative paths in the page are not resolved
                            // against any site.
                            webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // Any parsing failure ends the same way: the loading indicator is hidden and a
                    // retry tip is shown, with no page loaded.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showErrorTip(topBar,"加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

}
