package bellevo.griever.app.itouch.custom;

/**
 * ページ変更リスナインタフェース
 */
public interface OnPageChangeListener {
    
    /**
     * ページが変更されたときに実行される
     * @param page ページ
     */
    void onPageChanged(int page);

}
