package com.lanrobex.floorddesignideas.Check;

/**
 * Static values shared between screens: the grid position whose pager opens once the interstitial
 * closes, and the promotion switch that GirdViewActivity reads on back (nothing sets it, so it
 * stays 0).
 */
public class CheckArraylist {
    static int click;
    static int promotioncheck;

    public static void setClick(int click) {
        CheckArraylist.click = click;
    }

    public static int getClick() {
        return click;
    }

    public static int getPromotioncheck() {
        return promotioncheck;
    }
}
