/*
 * Runnable that refreshes the widget: it formats the current time with the provider's dateFormat
 * and passes it to the static WidgetProvider.updateViews.
 */
package cn.landerix.calendarbig5;

/**
 * 以当前时间更新桌面小部件显示的内容
 * 
 */
final class WidgetTimeUpdater implements Runnable {
    final WidgetProvider provider;

    WidgetTimeUpdater(WidgetProvider provider) {
        this.provider = provider;
    }

    public final void run() {
        WidgetProvider.updateViews(provider,
                provider.dateFormat.format(Long.valueOf(System.currentTimeMillis())));
    }

}
