package com.rendavia.hn.sdk.inter;

/**
 * The analytics plugin, named in the SDK's config as plugin type 5.
 */
public interface ICHAnalytics {
    /**
     * Lets callers ask by method name whether the plugin handles that call.
     */
    boolean isSupportMethod(String method);

    void login(String account);

    void logout();

    void buy(String item, int number, double price);

    void use(String item, int number, double price);

    void startTask(String task, String taskId);

    void finishTask(String task);

    void failTask(String task);

    void pay(double money, int number);

    void startLevel(String level);

    void finishLevel(String level);

    void failLevel(String level);

    void levelup(int level);

    /**
     * The meaning of reason as a code is left to the plugin.
     */
    void bonus(String item, int number, double price, int reason);
}
