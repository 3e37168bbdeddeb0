/*
 * Hosts the Unity player in a full-screen activity and bridges it to the LY SDK. Lifecycle, input
 * and result callbacks are forwarded to LYSDK and the UnityPlayer, and SDK initialization starts
 * in onCreate. SDK login, payment, account-switch and logout results become UnitySendMessage calls
 * on the Communicate object. Game-side requests arrive through the ISDKInterface methods and
 * submitRoleInfo, which wrap LYPlatform calls. Permission requests start only once init reports
 * code 1, and exit either goes straight to the SDK or through a confirmation dialog, depending on
 * a manifest flag.
 */
package com.sy.rb.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import com.Stack;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.UserExtraData;
import com.ly.sdk.platform.LYInitListener;
import com.ly.sdk.platform.LYPlatform;
import com.ly.sdk.verify.LRealNameInfo;
import com.ly.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnityPlayerActivity extends Activity implements ISDKInterface {
    protected UnityPlayer mUnityPlayer;
    /**
     * Text log appended to by logout and by each role data submission; nothing in this class reads
     * it back.
     */
    StringBuffer sb = new StringBuffer();
    TextView textView = null;
    /**
     * Working list handed to MyRequestPermissions, which removes already granted entries from it
     * in place.
     */
    List<String> m_gamePermissions = new ArrayList<String>();

    // 读取 MetaData 中的 quitdialog 标志
    private boolean LY_getMetaDataFromApp() {
        // Stays false if the package lookup throws, so a failed lookup is treated like a missing
        // flag.
        boolean result = false;
        String key = "quitdialog";
        try {
            ApplicationInfo info = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null)
                return false;
            // Bundle.getBoolean returns false when the key is absent, so only an explicit true in
            // the manifest meta-data enables direct exit.
            result = info.metaData.getBoolean(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void LY_initSDK(){
        Log.d("Game", "LY_initSDK");
        // The listener's callbacks are the only place SDK results reach Unity; each one maps an
        // SDK code to a Communicate message.
        LYPlatform.getInstance().init(this, new LYInitListener() {
            @Override
            public void onExit(int code) {
                // Only code 36 tears the app down, finishing the activity and then exiting the
                // process; any other code is ignored.
                switch (code) {
                    case 36:
                        finish();
                        System.exit(0);
                        break;
                }
            }

            @Override
            public void onInitResult(int code, String msg) {
                Log.d("LYSDK", "init result.code:" + code + ";msg:" + msg);
                switch (code) {
                    // The runtime permission request is deferred until init reports code 1, so no
                    // permission prompt appears if init reports anything else.
                    case 1:
                    	FixPermissions();
                        break;
                }
            }

            @Override
            public void onRealNameResult(LRealNameInfo arg0) {
            }
            @Override
            public void onLoginResult(int code, UToken token) {
                // 4：登录成功，5：登录失败
                switch (code) {
                    case 4:
                        // Unity receives a pipe-separated string: "CMGE", user id, token, this
                        // app's package name, then the current channel.
                        UnityPlayer.UnitySendMessage("Communicate","OnLoginSuccess",
                                String.format("CMGE|%s|%s|%s|%s"
                                        , token.getUserID()
                                        , token.getToken()
                                        , getPackageName()
                                        , LYSDK.getInstance().getCurrChannel() ));
                        break;
                    case 5:
                        UnityPlayer.UnitySendMessage("Communicate","OnLoginFailed","");
                        break;
                }
            }

            @Override
            public void onPayResult(int code, String msg) {
                // Code 10 reports success; codes 11, 33 and 34 all report failure with the SDK
                // message; other codes send nothing.
                switch (code) {
                    case 10:
                        UnityPlayer.UnitySendMessage("Communicate","OnPaySuccess", msg);
                        break;
                    case 11:
                        UnityPlayer.UnitySendMessage("Communicate","OnPayFailed", msg);
                        break;
                    case 33:
                        UnityPlayer.UnitySendMessage("Communicate","OnPayFailed", msg);
                        break;
                    case 34:
                        UnityPlayer.UnitySendMessage("Communicate","OnPayFailed", msg);
                    default:
                        break;
                }

            }

            @Override
            public void onSwitchAccount(UToken token) {
                // A null token or a user id of 0 sends nothing, so Unity hears of a switch only
                // when a real user is present.
                if (token == null || 0 == token.getUserID())
                    return;

                UnityPlayer.UnitySendMessage("Communicate","OnSwitchAccountSuccess",
                        String.format("CMGE|%s|%s|%s|%s"
                                , token.getUserID()
                                , token.getToken()
                                , getPackageName()
                                , LYSDK.getInstance().getCurrChannel() ));
            }

            @Override
            public void onLogout() {
                UnityPlayer.UnitySendMessage("Communicate","OnLogoutSuccess","");
            }

        });
    }

    private void LY_login(){
        // Posted to the UI thread so the SDK login is started there whatever thread the game calls
        // onLogin from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYPlatform.getInstance().login(UnityPlayerActivity.this);
            }
        });
    }

    private void LY_logout(){
        sb.append("logout exe\n");
        LYPlatform.getInstance().logout();
    }

    private void LY_pay(String productId, String productName, int price, String orderId, String roleId, String roleName,String serverId, String serverName) {
        // Maps each product id to a base price; the price argument passed in is not used, so only
        // ids listed here get a price.
        HashMap<String, Integer> items = new HashMap<>();
        items.put("rnb_diamond001",6);
        items.put("rnb_diamond002",30);
        items.put("rnb_diamond003",68);
        items.put("rnb_diamond004",128);
        items.put("rnb_diamond005",328);
        items.put("rnb_diamond006",648);

        PayParams params = new PayParams();
        params.setBuyNum(1);
        // The looked-up value is scaled by 100, e.g. "rnb_diamond003" gives 68 * 100 = 6800.
        params.setPrice(items.get(productId) *100);
        params.setProductId(productId);
        params.setProductName(productName);
        params.setProductDesc(productName);
        params.setRoleId(roleId);
        params.setRoleLevel(1);
        params.setRoleName(roleName);
        params.setServerId(serverId);
        params.setServerName(serverName);
        params.setVip("vip1");
        params.setOrderID(orderId);

        params.setPayNotifyUrl("http://203.0.113.10:9004/payment_notify.php");

        LYPlatform.getInstance().pay(UnityPlayerActivity.this, params);
    }

    /**
     * dataType 0, 1 and 2 select enter-game, create-role and select-server; the remaining fields
     * are filled the same way for every type.
     */
    private void LY_submitExtraData(int dataType, int money, long createRoleTime,String roleId, String roleName, String roleLevel,int roleServerId,  String userServerName) {
        UserExtraData userExtraData = new UserExtraData();
        switch (dataType) {
            case 0:
                sb.append("submitExtraData type=TYPE_ENTER_GAME\n");
                userExtraData.setDataType(UserExtraData.TYPE_ENTER_GAME);
                break;
            case 1:
                sb.append("submitExtraData type=TYPE_CREATE_ROLE\n");
                userExtraData.setDataType(UserExtraData.TYPE_CREATE_ROLE);
                // The role creation time is only set for the create-role type; other types leave
                // it at its default.
                userExtraData.setRoleCreateTime(createRoleTime);
                break;
            case 2:
                sb.append("submitExtraData type=TYPE_SELECT_SERVER\n");
                userExtraData.setDataType(UserExtraData.TYPE_SELECT_SERVER);
                break;

            // Any other dataType leaves the data type unset but still submits the role fields.
            default:
                break;
        }
        userExtraData.setMoneyNum(money);
        userExtraData.setRoleID(roleId);
        userExtraData.setRoleName(roleName);
        userExtraData.setRoleLevel(roleLevel);
        userExtraData.setServerID(roleServerId);
        userExtraData.setServerName(userServerName);
        LYPlatform.getInstance().submitExtraData(userExtraData);
    }

	void FixPermissions(){
		// Cleared first because the previous request pass may have removed entries from this same
		// list.
		m_gamePermissions.clear();
		m_gamePermissions.add("android.permission.READ_PHONE_STATE");
		m_gamePermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
		MyRequestPermissions(m_gamePermissions);
	}

	public String GetIdfa() {
		// Returns the device id from Stack.getDeviceId with "|idfv" appended, or a fixed fallback
		// string plus "|idfv" when there is no telephony service or no id.
		TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (tManager == null)
			return "cmge75959d43514e9e75|idfv";
		if (Stack.getDeviceId(tManager) == null)
			return "cmge75959d43514e9e75|idfv";
		String idfa = Stack.getDeviceId(tManager);
		// An empty id is replaced with the same fallback used for a null one, so the result always
		// has text before the suffix.
		if (idfa == null || idfa.isEmpty())
			idfa = "cmge75959d43514e9e75";
		idfa = idfa + "|idfv";
		return idfa;
	}

    /**
     * When the quitdialog flag is false, a cancelable dialog asks for confirmation; only the
     * neutral button calls exitSDK, the positive button just closes the dialog. With the flag
     * true, exitSDK is called at once.
     */
    public Boolean LY_exit() {
        if(!this.LY_getMetaDataFromApp()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("退出确认");
            builder.setMessage("现在还早，要不要再玩一会？");
            builder.setCancelable(true);

            builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });

            builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    LYPlatform.getInstance().exitSDK();
                }
            });

            builder.show();
        }
        else
            LYPlatform.getInstance().exitSDK();

        // Returns true in both branches, including while the dialog is still waiting for a choice.
        return true;
    }

	void MyRequestPermissions(List<String> permissions) {
		// Runtime permission checks exist only from Android M onward; below that, nothing is
		// requested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Walks backwards so removing index i does not shift entries that are still to be
			// checked.
			for(int i = permissions.size()-1 ; i>= 0 ; i--)
			{
				if (ContextCompat.checkSelfPermission(this, permissions.get(i)) == PackageManager.PERMISSION_GRANTED) {
					permissions.remove(i);										
				}
			}

			if(permissions.size() > 0)
			{
				String[] sArray = new String[permissions.size()];
				for(int i = permissions.size()-1 ; i>= 0 ; i--)
				{
					sArray[i] = permissions.get(i);
				}
				// Request code 0; the result comes back through onRequestPermissionsResult, which
				// hands it to LYSDK.
				requestPermissions(sArray, 0);
			}
		}
	}

    //***********************************************************************//
    //  统一接口
    //***********************************************************************//

	@Override
	public void OnSwitchAccount() {
		// Switching account is done by logging out; the SDK's onSwitchAccount or onLogout callback
		// then informs Unity.
		LY_logout();
	}

	@Override
	public void createRole(String roleName, String extra, String orderID) {

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Multi-key events go straight to Unity; other key events follow normal dispatch, which
		// reaches onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void enterServer(String serverID, String roleName, String extra) {

	}

	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){
        // The SDK sees the result before the base activity handles it.
        LYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // 忽略返回键
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        LYSDK.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        LYSDK.getInstance().onCreate();

		super.onCreate(savedInstanceState);
		// The player is created after super.onCreate and set as the whole content view, so it
		// receives focus and input.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

        // Init starts only after the Unity player exists, so init and login callbacks that message
        // Unity have a player to reach.
        this.LY_initSDK();
	}

	@Override
	protected void onDestroy() {
        LYSDK.getInstance().onDestroy();
		// The Unity player is shut down before the base activity finishes destroying itself.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	public boolean onExit() {
        return LY_exit();
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public void onInit() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public void onLogin(String extra) {
        LY_login();
	}

	@Override
	public void onLogout(String extra) {
        LY_logout();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

    @Override
    protected void onNewIntent(Intent intent) {
        LYSDK.getInstance().onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent);
    }

	@Override
	protected void onPause() {
        LYSDK.getInstance().onPause();
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override
	public void onPay(String itemID, String desc, int price, String orderID, String roleID, String extra,String serverId, String serverName) {
        LY_pay(itemID, desc,price,orderID, roleID, extra, serverId,serverName);
	}

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults){
        // Permission results go only to the SDK.
        LYSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        LYSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
	protected void onResume() {
        LYSDK.getInstance().onResume();
		super.onResume();
		mUnityPlayer.resume();
	}

    @Override
    protected void onStart() {
        LYSDK.getInstance().onStart();
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
	protected void onStop() {
        LYSDK.getInstance().onStop();
		super.onStop();
		mUnityPlayer.stop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only the critical running level is passed on to Unity as low memory; other trim levels
		// are not forwarded.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
			mUnityPlayer.lowMemory();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

    /**
     * Public entry for role progress reports; the arguments are passed unchanged to
     * LY_submitExtraData.
     */
    public void submitRoleInfo(int dataType, int money, long createRoleTime, String roleId, String roleName, String roleLevel, int roleServerId, String userServerName) {
        LY_submitExtraData(dataType,money,createRoleTime,roleId,roleName,roleLevel,roleServerId,userServerName);
    }

	@Override
	public void tutorialCompleted(String id, String name, int step) {

	}
}
