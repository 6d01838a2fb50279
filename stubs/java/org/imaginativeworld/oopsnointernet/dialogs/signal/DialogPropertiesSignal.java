// Stand-in for the "oops no internet" library's signal dialog (org.imaginativeworld.oopsnointernet):
// a small working replacement written from the app's calls, not the library's code.
package org.imaginativeworld.oopsnointernet.dialogs.signal;

/** Texts and options of the no-internet dialog, filled in by the app before build(). */
public class DialogPropertiesSignal {

    /** Told whether the device has a usable connection, each time that changes. */
    public interface ConnectionCallback {
        void hasActiveConnection(boolean hasActiveConnection);
    }

    ConnectionCallback connectionCallback;
    boolean cancelable = false;
    String noInternetConnectionTitle = "No Internet Connection";
    String noInternetConnectionMessage = "Check your internet connection and try again.";
    boolean showInternetOnButtons = true;
    String pleaseTurnOnText = "Please turn on";
    String wifiOnButtonText = "Wi-Fi";
    String mobileDataOnButtonText = "Mobile data";
    String onAirplaneModeTitle = "Airplane mode is on";
    String onAirplaneModeMessage = "Turn off airplane mode to get back online.";
    String pleaseTurnOffText = "Please turn off";
    String airplaneModeOffButtonText = "Airplane mode";
    boolean showAirplaneModeOffButtons = true;

    public void setConnectionCallback(ConnectionCallback callback) { connectionCallback = callback; }
    public void setCancelable(boolean cancelable) { this.cancelable = cancelable; }
    public void setNoInternetConnectionTitle(String title) { noInternetConnectionTitle = title; }
    public void setNoInternetConnectionMessage(String message) { noInternetConnectionMessage = message; }
    public void setShowInternetOnButtons(boolean show) { showInternetOnButtons = show; }
    public void setPleaseTurnOnText(String text) { pleaseTurnOnText = text; }
    public void setWifiOnButtonText(String text) { wifiOnButtonText = text; }
    public void setMobileDataOnButtonText(String text) { mobileDataOnButtonText = text; }
    public void setOnAirplaneModeTitle(String title) { onAirplaneModeTitle = title; }
    public void setOnAirplaneModeMessage(String message) { onAirplaneModeMessage = message; }
    public void setPleaseTurnOffText(String text) { pleaseTurnOffText = text; }
    public void setAirplaneModeOffButtonText(String text) { airplaneModeOffButtonText = text; }
    public void setShowAirplaneModeOffButtons(boolean show) { showAirplaneModeOffButtons = show; }
}
