package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jl.sdk.common.ApiListenerInfo;
import com.jl.sdk.common.ExitListener;
import com.jl.sdk.common.InitListener;
import com.jl.sdk.common.JLApi;
import com.jl.sdk.common.UserApiListenerInfo;
import com.jl.sdk.model.LoginMessageinfo;
import com.jl.sdk.model.PaymentInfo;
import com.rendavia.hn.sdk.HNMGSDK;
import com.rendavia.hn.sdk.bean.CHPayParamsBean;
import com.rendavia.hn.sdk.bean.ChPayBean;
import com.rendavia.hn.sdk.bean.UserExtraBean;
import com.rendavia.hn.sdk.facilitators.OverCallbackAdapter;
import com.rendavia.hn.sdk.plugin.HNMGPay;
import com.rendavia.hn.sdk.plugin.HNMGUser;
import com.vellalio.sdk.listener.OnInterfaceCalled;
import com.vellalio.sdk.login.SignIn;
import com.vellalio.sdk.ui.FloatActivity;

/**
 * The example game (the host, not part of the SDKs): starts each SDK the way a game does, offers each job behind a
 * button and shows what the SDKs called back.
 */
public class GameActivity extends Activity {
    static final int APP_ID = 8001;
    static final String APP_KEY = "k8001";

    private TextView log;
    private LinearLayout buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep this nesting: PlayExample.log() reads the log as child 0 of root, which is child 0
        // of the scroll view under android.R.id.content.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        log = new TextView(this);
        buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        // The log must stay the first child of root, ahead of the buttons.
        root.addView(log);
        root.addView(buttons);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);

        // Each start method adds its own buttons, so this order sets the order on screen;
        // PlayExample finds buttons by label, not position.
        startFusionSdk();
        startHnmgSdk();
        offerFloatCentre();
    }

    /**
     * Replaces the previous line rather than appending. PlayExample waits for this text to change,
     * so two identical lines in a row look like no callback at all.
     */
    void show(String line) {
        log.setText(line);
    }

    private void button(String text, View.OnClickListener onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(onClick);
        buttons.addView(button);
    }

    private void startFusionSdk() {
        // Shared by login and payment. A login reply comes as LoginMessageinfo and any other reply
        // is shown as it is.
        final ApiListenerInfo result = new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof LoginMessageinfo) {
                    LoginMessageinfo login = (LoginMessageinfo) obj;
                    show("fusion login: " + login.getResult() + " uid " + login.getUid());
                } else {
                    show("fusion: " + obj);
                }
            }
        };
        final ExitListener exit = new ExitListener() {
            @Override
            public void ExitSuccess(String msg) {
                show("fusion exit: " + msg);
            }

            @Override
            public void fail(String msg) {
                show("fusion exit cancelled: " + msg);
            }
        };
        // JLApi is given this activity's lifecycle: onCreate here, and onResume, onPause,
        // onDestroy and onActivityResult below.
        JLApi.onCreate(this);
        JLApi.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                show("fusion logout: " + obj);
            }
        });
        JLApi.initInterface(this, APP_ID, APP_KEY, new InitListener() {
            @Override
            public void Success(String msg) {
                show("fusion init: " + msg);
            }

            @Override
            public void fail(String msg) {
                show("fusion init failed: " + msg);
            }
        });
        button("Fusion: log in", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JLApi.login(GameActivity.this, APP_ID, APP_KEY, result);
            }
        });
        button("Fusion: enter server", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role, level and server here (r1, Hero, 12, s1) are the ones the payment
                // button sends for the same player.
                JLApi.setExtData(GameActivity.this, "enterServer", "r1", "Hero", "12", "s1", "Server 1", "100", "2",
                        "", "", "");
                show("fusion: role reported");
            }
        });
        button("Fusion: buy 6 gems", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentInfo payment = new PaymentInfo();
                payment.setAppid(APP_ID);
                payment.setAppKey(APP_KEY);
                // The fusion SDK takes the amount as a string with two decimals, while the HNMG
                // button below passes the int 6.
                payment.setAmount("6.00");
                // The bill number comes from the clock, so two presses in the same millisecond
                // would give the same number.
                payment.setBillno("bill-" + System.currentTimeMillis());
                payment.setSubject("6 gems");
                payment.setExtrainfo("gems");
                payment.setServerid("s1");
                payment.setRoleid("r1");
                payment.setRolename("Hero");
                payment.setRolelevel("12");
                JLApi.payment(GameActivity.this, payment, result);
            }
        });
        button("Fusion: switch account", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JLApi.switchAccount(GameActivity.this);
            }
        });
        button("Fusion: exit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JLApi.Myexit(GameActivity.this, exit);
            }
        });
    }

    private void startHnmgSdk() {
        HNMGSDK.getInstance().setApplication(getApplication());
        // Every HNMG outcome arrives through this one adapter, and each callback only puts its
        // text in the log.
        HNMGSDK.getInstance().init(this, new OverCallbackAdapter() {
            @Override
            public void onLoginCallResult(String jsonBean) {
                show("HNMG login: " + jsonBean);
            }

            @Override
            public void onCallResult(int state, String msg) {
                show("HNMG result " + state + ": " + msg);
            }

            @Override
            public void onPayResult(ChPayBean ch) {
                show("HNMG pay: " + ch);
            }

            @Override
            public void onSwitchoverAccount() {
                show("HNMG: account switched");
            }

            @Override
            public void onAffirmQuit() {
                show("HNMG: quit");
            }

            @Override
            public void onCancelQuit() {
                show("HNMG: quit cancelled");
            }
        });
        button("HNMG: log in", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HNMGUser.getInstance().login();
            }
        });
        button("HNMG: enter game", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserExtraBean role = new UserExtraBean();
                role.setDataType(UserExtraBean.TYPE_ENTER_GAME);
                role.setRoleID("r1");
                role.setRoleName("Hero");
                role.setRoleLevel("12");
                // The server id is the int 1 here, the string "1" in the payment below, and "s1"
                // for fusion.
                role.setServerID(1);
                role.setServerName("Server 1");
                HNMGUser.getInstance().submitExtraData(role);
                show("HNMG: role reported");
            }
        });
        button("HNMG: buy 6 gems", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CHPayParamsBean pay = new CHPayParamsBean();
                pay.setProductId("gems6");
                pay.setProductName("6 gems");
                pay.setProductDesc("6 gems");
                // Six gems are one item at price 6, not six items.
                pay.setPrice(6);
                pay.setBuyNum(1);
                pay.setRoleId("r1");
                pay.setRoleName("Hero");
                pay.setRoleLevel(12);
                pay.setServerId("1");
                pay.setServerName("Server 1");
                pay.setOrderID("cp-" + System.currentTimeMillis());
                HNMGPay.getInstance().pay(pay);
            }
        });
        button("HNMG: switch account", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HNMGUser.getInstance().switchLogin();
            }
        });
        button("HNMG: exit", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HNMGUser.getInstance().exit();
            }
        });
    }

    private void offerFloatCentre() {
        button("Float centre: sign in", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "player1" is the account PlayExample registers with ZenroTorManager before the
                // game starts.
                SignIn.signIn(GameActivity.this, "player1", "secret", new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean ok) {
                        show("float centre sign-in: " + (ok ? "signed in" : "failed"));
                    }
                });
            }
        });
        button("Float centre: open", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PlayExample takes this intent from Robolectric and builds FloatActivity from it.
                startActivity(new Intent(GameActivity.this, FloatActivity.class));
                show("float centre opened");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        JLApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JLApi.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // JLApi is told before super.onDestroy, whereas onResume and onPause tell it after super.
        JLApi.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to JLApi whatever the request code, because this activity starts
        // nothing for a result itself.
        JLApi.onActivityResult(this, requestCode, resultCode, data);
    }
}
