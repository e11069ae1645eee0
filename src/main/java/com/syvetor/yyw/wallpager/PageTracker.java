/*
 * Singleton holding the per-page offset step and the current page as public fields. The setters
 * store values without checks, and access goes through Companion.getInstance.
 */
package com.syvetor.yyw.wallpager;

/**
 * 动态壁纸所在的桌面页：每页的偏移步长与当前页（从 1 起）
 */
public class PageTracker {
    public static final Companion Companion = new Companion();
    private static final PageTracker INSTANCE = new PageTracker();

    public float pageStep;
    public int currentPage;

    public void setPageStep(float pageStep) {
        this.pageStep = pageStep;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public static final class Companion {
        public PageTracker getInstance() {
            return INSTANCE;
        }
    }
}
