/*
 * Forwards a tap on a page icon to its PageSelector, reading the page number from the view's tag,
 * which must hold an Integer.
 */
package bellevo.griever.app.itouch.custom;

import android.view.View;

/**
 * ページセレクタページ単位クリックリスナ
 */
class PageClickListener implements View.OnClickListener {

    final PageSelector owner;
    /**
     * オーナー
     * @param owner オーナー
     */
    PageClickListener(PageSelector owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        int page = (Integer) v.getTag();
        owner.setPage(page);
    }
}
