/*
 * Application object that holds process-wide state for the app. onCreate stores the instance that
 * SharedInstance returns and registers callbacks that track live activities and which one is in
 * front. Public fields carry order, address, payment and user values between screens.
 * provideOkHttpClient builds HTTP clients whose interceptor reports connectivity to the single
 * registered listener. setAppNavigationListener must be called before getAppNavigationListener
 * returns anything but null.
 */
package com.sylazo.deliverease.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sylazo.deliverease.app.activities.login.CountryCodesResponseBody;
import com.sylazo.deliverease.app.activities.login.LoginActivity;
import com.sylazo.deliverease.app.activities.navigation.AppNavigation;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;
import com.sylazo.deliverease.app.custom.listeners.INetworkConnectionListener;
import com.sylazo.deliverease.network.interceptors.HeaderInterceptor;
import com.sylazo.deliverease.network.interceptors.NetworkConnectionInterceptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppController extends MultiDexApplication {
    private static AppController smInstance;
    /**
     * getInstance fills this field by calling new on first use, so it holds a different object
     * from smInstance, which is the one the system created and onCreate stored.
     */
    private static AppController _instance;
    private boolean bisConnected;
    private INetworkConnectionListener mNetworkConnectionListener;
    AppNavigation mNavigationListener;
    /**
     * Holds the hashCode of the activity currently in front, or -1 when none is resumed.
     */
    int miCurrentActivityKey = -1;
    /**
     * Set to true once a HomeActivity resumes; nothing in this class sets it back to false.
     */
    public boolean bHasHome = false;
    public int currentdropposition, currentpickposition;
    /**
     * Keyed by activity hashCode. The weak references let destroyed activities be collected, and
     * the LinkedHashMap keeps them in creation order.
     */
    LinkedHashMap<Integer, WeakReference<Activity>> mMapActivities = new LinkedHashMap<>();
    public ArrayList<CountryCodesResponseBody.Countries> FilteredArrayNames = new ArrayList<CountryCodesResponseBody.Countries>();

    public String payGPayURL;
    public static synchronized AppController getInstance() {
        if (_instance == null) {
            _instance = new AppController();
        }
        return _instance;
    }

    public String UniqueRequestId;
    public String currentaddnewAddress= "";
    public String currentpickupName= "";
    public String currentpickupNumber= "";
    public String currentdropName= "";
    public String currentdropNumber= "";
    public String currentpickupAddress= "";
    public String currentdropoffAddress= "";
    public String currentOrderId= "";
    public String laterTime= "";
    public String currentOrderIdDb= "";
    public String currentPayOrderId= "";
    public String CurrentTaskId= "";

    public String paymentMode= "";
    public String paymentModeType= "";


    public String currentOrderTime= "";
    public String currentOrderAmount= "";
    public String currentdropofflat= "";
    public String currentdropofflong= "";
    public String currentDropOffAddressId= "";
    public String currentpickuplat= "";
    public String currentpickuplong= "";
    public String CurrentPickupAddresId= "";
    public String currentpickupItem= "";
    public String currentpickupWeight= "";
    public String currentpickupLeght= "";
    public String currentpickupSpecInstr= "";
    public String currentActiveOrder= "";
    public String currentpastOrders= "";
    public String currentfutureOrders= "";
    public String currentServerTime= "";
    public String currentCityId= "";

    public String cityName= "";
    public String userName= "";
    public String userPhone= "";
    public String currentVehicleType= "";
    public String walletType= "";
    public String paymentType= "";
    public String paymentRazorPayType= "";
    public String userEmail= "";
    public String lattosend= "";
    public String longtosend= "";
    public ArrayList<String> CityItemName=new ArrayList<>();
    public double totalMerchantPay= 0.0;
    public String cityId="779mYG";
    public String futureOrderStatus= "0";
    public String codStatus= "0";
    public String multiOrder= "0";
    public Boolean mIsRunning =  true;

    public SharedPreferences GetShardPreferences() {
        // Mode 0 is Context.MODE_PRIVATE, so the "CMarket" preferences file is readable only by
        // this app.
        return getSharedPreferences("CMarket", 0);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        smInstance = this;
        // Takes a connectivity snapshot at startup. The interceptor refreshes it on every request.
        bisConnected = isInternetAvailable();
        FirebaseRemoteConfig.getInstance();

        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                mMapActivities.put(activity.hashCode(), new WeakReference<>(activity));
                // The first activity created becomes current right away, since no resume has
                // happened yet to set the key.
                if (-1 == miCurrentActivityKey) {
                    miCurrentActivityKey = activity.hashCode();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity always takes over as current, whatever was recorded at
                // creation.
                miCurrentActivityKey = activity.hashCode();
                if (!bHasHome)
                    bHasHome = (activity instanceof HomeActivity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Between one activity's pause and the next one's resume, no activity counts as
                // current.
                miCurrentActivityKey = -1;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the current key only when the destroyed activity was the current one, so
                // destroying a background activity leaves the key alone.
                if (miCurrentActivityKey == activity.hashCode()) {
                    miCurrentActivityKey = -1;
                }
                mMapActivities.remove(activity.hashCode());
            }
        });
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController SharedInstance() {
        return smInstance;
    }

    public void genericLongToast(Context context, String fstrMessage) {
        Toast.makeText(context, fstrMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Each call builds a new client with 15-second connect, read and write timeouts. Interceptors
     * run in the order added: the connectivity check first, then the header interceptor.
     */
    public OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);

        // Add interceptor to monitor connection
        clientBuilder.addInterceptor(new NetworkConnectionInterceptor() {
            @Override
            public boolean isInternetAvailable() {
                // Rechecks connectivity on each request, stores the result in the shared field and
                // notifies the listener if one is set.
                bisConnected = AppController.SharedInstance().isInternetAvailable();
                if (mNetworkConnectionListener != null) {
                    mNetworkConnectionListener.onNetworkConnection(bisConnected);
                }
                return bisConnected;
            }

            @Override
            public void onInternetUnavailable() {
                if (mNetworkConnectionListener != null) {
                    mNetworkConnectionListener.onNetworkConnection(false);
                }
            }
        });
        clientBuilder.addInterceptor(new HeaderInterceptor());

        return clientBuilder.build();
    }

    public void removeInternetConnectionListener() {
        mNetworkConnectionListener = null;
    }

    public boolean isInternetAvailable(){
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void setInternetConnectionListener(INetworkConnectionListener fnetworkConnectionListener) {
        // Only the first listener is kept. A later call with a different listener still notifies
        // the old one, until removeInternetConnectionListener clears it. Passing null when none is
        // set fails at the notify step below.
        if (mNetworkConnectionListener == null)
            mNetworkConnectionListener = fnetworkConnectionListener;
        Log.e("Listener", "setInternetConnectionListener");
        // You can also check the state by using isInternetAvailable() method
        // and if the connection state needs to be displayed directly do this.
        boolean bisConnected = isInternetAvailable();
        // Gives the listener the current state immediately, so a screen can show it without
        // waiting for a request.
        mNetworkConnectionListener.onNetworkConnection(bisConnected);
    }

    protected void InitializeIntentAndStartActivity(Intent fiIntent, boolean fbClearTasks) {
        // With true, the new activity becomes the only one in a fresh task. FLAG_ACTIVITY_NEW_TASK
        // is also what Android requires when starting an activity from the application context.
        if (fbClearTasks) {
            fiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            fiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(fiIntent);
    }

    public void setAppNavigationListener(FragmentManager fragmentmanagerfSupportFragment, int flayoutId, Context fcontext) {
        // Each call replaces the navigation object. ApplicationSelectorReceiver pops fragments
        // through whichever one was set last.
        mNavigationListener = new AppNavigation(fragmentmanagerfSupportFragment, flayoutId, fcontext);
    }

    public AppNavigation getAppNavigationListener() {
        return mNavigationListener;
    }

    public void onUserLoggedOut() {
        // Clears the stored session first, then opens the login screen with the task cleared, so
        // the back button cannot return to screens that need a login.
        AppData.SharedInstance().Logout();
        InitializeIntentAndStartActivity(new Intent(this, LoginActivity.class), true);
    }

    public String showInternet(boolean isConnected) {
        // Maps true to the back-online text and false to the no-connection text.
        String message = isConnected ? "Your back Online" : "No internet connection" ;
        return message;
    }

}
