// Stand-in for the Zeus SDK's analytics agent: there is no analytics server here, so each event
// goes to the log with its values.
package com.zeus.sdk;

import static com.zeus.sdk.StandInLog.log;

import java.util.Map;

public class AresAnalyticsAgent {

    public static void bonus(double coin, int trigger) {
        log("bonus", coin, trigger);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        log("bonus", item, number, price, trigger);
    }

    public static void buy(String item, int number, double price) {
        log("buy", item, number, price);
    }

    public static void failLevel(String level) {
        log("failLevel", level);
    }

    public static void finishLevel(String level) {
        log("finishLevel", level);
    }

    public static void onAccountSignIn(String provider, String userId) {
        log("onAccountSignIn", provider, userId);
    }

    public static void onAccountSignOff() {
        log("onAccountSignOff");
    }

    public static void onEvent(String eventId) {
        log("onEvent", eventId);
    }

    public static void onEventObject(String eventId, Map<String, Object> params) {
        log("onEventObject", eventId, params);
    }

    public static void onPlayerLevel(int level) {
        log("onPlayerLevel", level);
    }

    public static void pay(double money, double coin) {
        log("pay", money, coin);
    }

    public static void pay(double money, String item, int number, double price) {
        log("pay", money, item, number, price);
    }

    public static void pay(double money, String item, double price, String orderId) {
        log("pay", money, item, price, orderId);
    }

    public static void startLevel(String level) {
        log("startLevel", level);
    }

    public static void use(String item, int number, double price) {
        log("use", item, number, price);
    }
}
