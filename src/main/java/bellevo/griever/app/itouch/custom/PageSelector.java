/*
 * Shows a row of up to five page icons and tracks which one is selected. Each icon swaps between
 * its normal and selected bitmap from SmallPageBitmapCache. Taps reach setPage through one shared
 * PageClickListener, which deselects the old icon, selects the new one and notifies the
 * OnPageChangeListener. The public setPage can do the same without notifying. Page numbers are
 * 1-based.
 */
package bellevo.griever.app.itouch.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.ViewUtil;
import bellevo.griever.app.itouch.bitmap.SmallPageBitmapCache;
import bellevo.griever.app.itouch.bitmap.ScreenScale;

/**
 * ページセレクタ
 */
public class PageSelector extends LinearLayout {

    /**
     * Current page. It starts at 0, which matches no icon, so nothing shows as selected until the
     * first setPage.
     */
    private int nowPage;

    /** ページ数 */
    private int pageCount;

    /** ページ画像ビュー */
    private ImageView[] pageViews = new ImageView[5];

    /** ページ画像ソース */
    private SmallPageBitmapCache pageImageSource;

    private OnPageChangeListener pageChangeListener;

    /**
     * One listener instance serves every icon and tells them apart by the view tag.
     */
    private View.OnClickListener clickListener = new PageClickListener(this); 

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param pageCount ページ数
     * @param pageImageSource ページ画像ソース
     */
    public PageSelector(Context context, int pageCount, SmallPageBitmapCache pageImageSource) {
        super(context);
        this.pageCount = pageCount;
        this.pageImageSource = pageImageSource;
        initViews();
    }

    /**
     * 各ページアイコンを作成
     * @param bitmap ビットマップ
     * @return imageView ページアイコン
     */
    private ImageView createPageView(Bitmap bitmap) {

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams param = ViewUtil.newWrapLinearLayoutParams();
        imageView.setLayoutParams(param);
        param.setMargins(ScreenScale.scaleSize(24), 0, ScreenScale.scaleSize(24), 0);
        ScreenScale.applySize(48, 48, imageView);

        return imageView;
    }

    /**
     * 画面構築
     */
    private void initViews() {

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // All five icons are always created, and those beyond pageCount are only hidden, so
        // setPageCount can show them again later. For example, a pageCount of 3 hides the icons
        // for pages 4 and 5.
        for (int i = 0; i < 5; i++) {
            ImageView pageView = createPageView(pageImageSource.getBitmap(i + 1, false));
            // The tag holds the 1-based page number that PageClickListener reads back as an
            // Integer.
            pageView.setTag(i + 1);
            pageView.setOnClickListener(clickListener);
            pageViews[i] = pageView;
            if (i > pageCount - 1) {
                pageView.setVisibility(GONE);
            } else {
                pageView.setVisibility(VISIBLE);
            }
            addView(pageView);
        }
    }

    /**
     * ページを設定
     * @param page ページ
     */
    final void setPage(int page) {
        // Tapping the page already selected does nothing and sends no event; the listener receives
        // the new page number.
        if (nowPage != page) {
            updatePageImage(nowPage, false);
            updatePageImage(page, true);
            nowPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(nowPage);
            }
        }
    }

    /**
     * ページ画像を変更
     * @param page 対象ページ
     * @param selected 選択状態
     */
    private void updatePageImage(int page, boolean selected) {
        // Values outside 1 to 5 are ignored, which makes deselecting the initial page 0 harmless.
        if (page > 0 && page <=5) {
            pageViews[page - 1].setImageBitmap(pageImageSource.getBitmap(page, selected));
        }
    }

    /**
     * ページ数を設定
     * @param pageCount ページ数
     */
    public void setPageCount(int pageCount) {
        // Changes only visibility; nowPage keeps its value even if that page is now hidden.
        this.pageCount = pageCount;
        for (int i = 0; i < 5; i++) {
            ImageView pageView = pageViews[i];
            if (i > this.pageCount - 1) {
                pageView.setVisibility(GONE);
            } else {
                pageView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * ページを設定
     * @param page ページ
     * @param fire 中でページ変更イベントを発火するかどうか
     */
    public void setPage(int page, boolean fire) {
        if (fire) {
            setPage(page);
        } else {
            // Takes the same steps as setPage(int) without the listener call, for changing the
            // selection from code without an event.
            if (nowPage != page) {
                updatePageImage(nowPage, false);
                updatePageImage(page, true);
                nowPage = page;
            }
        }
    }

    /**
     * 現在表示されているページを取得
     * @return 現在表示されているページ
     */
    public int getNowPage() {
        return nowPage;
    }

    /**
     * ページ変更リスナを設定
     * @param listener ページ変更リスナ
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

}
