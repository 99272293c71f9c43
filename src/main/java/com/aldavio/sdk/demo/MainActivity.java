/*
 * Demo screen that drives the SDK. onCreate wires the buttons, starts initialization and registers
 * the switch-account and back-to-login callbacks. onClick then turns each tap into one SDK call,
 * with a new listener that writes its result back into statusText, loginToken or initialized.
 * Login and account change wait for initialized, which only InitResultListener sets, and payment
 * sends whatever loginToken the last login or change left. Lifecycle, activity-result, intent and
 * permission callbacks are passed to the SDK singleton after the superclass call, and the back key
 * becomes an SDK exit request.
 */
package com.aldavio.sdk.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ft.gamesdk.m.demo.kk.R;
import com.aldavio.sdk.msdk.SIMGameSDK;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.module.init.GetGameConfig;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Assigned in onCreate before initSDK runs, because InitResultListener and the other listeners
     * write to it and would hit null if a callback came before assignment.
     */
    TextView statusText;

    /**
     * 游戏的 appid，传给 SIMGameSDK 初始化
     */
    private String appId = "YOUR_APP_ID";
    /**
     * 登录或切换账号成功后返回的 login_token，支付时使用
     */
    String loginToken = "";
    /**
     * 标识是否初始化完成的标志位，登录和切换账号需要在初始化完成后才能调用
     */
    boolean initialized = false;
    /**
     * Forwards every request code unfiltered; this activity starts nothing for a result itself, so
     * all results arriving here are the SDK's.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SIMGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.loginBtn){
            // A tap before InitResultListener.onSuccess is refused with a status message instead
            // of calling login on an SDK that has not finished initializing.
            if (!initialized){
                statusText.setText("初始化未完成！");
                return;
            }
            SIMGameSDK.getInstance().login(MainActivity.this,new LoginListener(this));
        } else if(view.getId() == R.id.changeAccountBtn){
            // Same guard as login; a failed init keeps initialized false, so both buttons stay
            // refused until the activity is recreated and onCreate calls initSDK again.
            if (!initialized){
                statusText.setText("初始化未完成！");
                return;
            }
            SIMGameSDK.getInstance().changeAccount(MainActivity.this,new ChangeAccountListener(this));
        } else if(view.getId() == R.id.payBtn){
            // The order ID is "oid" plus epoch milliseconds, e.g. "oid1458542706123", so taps in
            // the same second get their own IDs. The token is the one stored by the last
            // successful login or account change, and it is empty before either.
            MPayInfo pinfo = new MPayInfo();
            //充值金额
            pinfo.setDmoney(10000);
            //游戏订单号，注意订单号不能重复
            pinfo.setDoid("oid"+System.currentTimeMillis());
            // Role, server, party and product fields are fixed literals, so every payment sends
            // the same role and product whichever account is logged in.
            pinfo.setDrid("1231");
            pinfo.setDrname("屎仔");
            //角色等级
            pinfo.setDrlevel(100);
            pinfo.setDsid("1");
            pinfo.setDsname("大宝剑");

            pinfo.setProductName("天国的鸡派");
            pinfo.setRoleType("垃圾");
            pinfo.setRoleGender("男");
            pinfo.setPartyId("1");
            pinfo.setPartyName("怪人协会");
            pinfo.setPartyRank("天梯100");
            pinfo.setProductNum(1);
            pinfo.setProductId("1");
            pinfo.setProductDesc("一块过期的鸡派");
            pinfo.setDext("啊啊啊啊");

            //使用登录时保存的 login_token，用于支付
            pinfo.setAccess_token(loginToken);

            // Unlike login, payment does not check initialized, and its result reaches only
            // PayListener, which shows a fixed message.
            SIMGameSDK.getInstance().pay(MainActivity.this,pinfo, new PayListener(this));
        } else if (view.getId() == R.id.showExit){
            // Same exit call as the back key with a different listener class; both end the process
            // on success.
            SIMGameSDK.getInstance().exit(MainActivity.this, new ExitListener(this));
        } else if (view.getId() == R.id.creatRoleBtn){/****建立游戏数据上传示例****/
            //角色ID
            HashMap<String,String> roleMap = new HashMap<>();
            // All values are strings, numbers included; the four upload buttons send the same
            // eleven keys and differ only in values and in which SDK method receives the map.
            roleMap.put("roleId","100008");
            //角色名称
            roleMap.put("roleName","大妈");
            //角色等级
            roleMap.put("roleLevel","1");
            //服务器ID
            roleMap.put("serverId","001");
            //服务器名称
            roleMap.put("serverName","开天辟地");
            //元宝刀币
            roleMap.put("balance","0");
            //vip等级，如果没有 填0
            roleMap.put("vip","0");
            //当前所在公会名称，如果没有 用 无
            roleMap.put("partyName","无");
            //额外参数
            roleMap.put("extra","");
            //单位：秒，创建角色时间
            roleMap.put("timeCreate","1458542706");
            //升级时间，创建角色时传-1
            roleMap.put("timeLevelUp","-1");
            SIMGameSDK.getInstance().createRoleInfo(roleMap);
        }else if (view.getId() == R.id.submitDataBtn){/****建立游戏数据上传示例****/
            //角色ID
            HashMap<String,String> roleMap = new HashMap<>();
            roleMap.put("roleId","100008");
            //角色名称
            roleMap.put("roleName","大妈");
            //角色等级
            roleMap.put("roleLevel","1");

            roleMap.put("serverId","001");
            roleMap.put("serverName","开天辟地");

            roleMap.put("balance","100");

            roleMap.put("vip","7");

            roleMap.put("partyName","葫芦娃家族");
            //额外参数
            roleMap.put("extra","");

            roleMap.put("timeCreate","1458542706");

            roleMap.put("timeLevelUp","1458542706");

            SIMGameSDK.getInstance().enterGameInfo(roleMap);
        }else if (view.getId() == R.id.upgradeDataBtn){/****建立游戏数据上传示例****/
            //角色ID
            HashMap<String,String> roleMap = new HashMap<>();
            roleMap.put("roleId","100008");
            //角色名称
            roleMap.put("roleName","大妈");
            //角色等级
            roleMap.put("roleLevel","188");

            roleMap.put("serverId","001");
            roleMap.put("serverName","开天辟地");

            roleMap.put("balance","100");

            roleMap.put("vip","7");

            roleMap.put("partyName","葫芦娃家族");
            //额外参数
            roleMap.put("extra","");

            roleMap.put("timeCreate","1458542706");

            roleMap.put("timeLevelUp","1458542706");

            // Only roleLevel differs from the enter-game map (188 instead of 1), so this upload
            // reports the level change.
            SIMGameSDK.getInstance().upgradeRoleInfo(roleMap);
        }else if (view.getId() == R.id.fixNameDataBtn){/****建立游戏数据上传示例****/
            //角色ID
            HashMap<String,String> roleMap = new HashMap<>();
            // Uses roleId 100009 and a non-empty extra, while the other three maps use 100008 and
            // an empty extra.
            roleMap.put("roleId","100009");
            //角色名称
            roleMap.put("roleName","大妈");
            //角色等级
            roleMap.put("roleLevel","188");

            roleMap.put("serverId","001");
            roleMap.put("serverName","开天辟地");

            roleMap.put("balance","100");

            roleMap.put("vip","7");

            roleMap.put("partyName","葫芦娃家族");
            //额外参数
            roleMap.put("extra","老豆");

            roleMap.put("timeCreate","1458542706");

            roleMap.put("timeLevelUp","1458542706");

            SIMGameSDK.getInstance().fixRoleNameInfo(roleMap);
        }else if (view.getId() == R.id.getappconfigBtn){
            // Reads appid and cchid straight from the SDK's config object and shows them in a long
            // toast; no listener is involved.
            GetGameConfig config = SIMGameSDK.getInstance().getGameConfig();
            Toast.makeText(MainActivity.this,"appid:"+config.getAppid()+" \ncchid:"+config.getCchid(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sim_demo_main);
        findViewById(R.id.loginBtn).setOnClickListener(this);
        findViewById(R.id.changeAccountBtn).setOnClickListener(this);
        findViewById(R.id.payBtn).setOnClickListener(this);
        findViewById(R.id.showExit).setOnClickListener(this);
        findViewById(R.id.creatRoleBtn).setOnClickListener(this);/****游戏数据上传接口*****/
        findViewById(R.id.submitDataBtn).setOnClickListener(this);/****游戏数据上传接口*****/
        findViewById(R.id.upgradeDataBtn).setOnClickListener(this);/****游戏数据上传接口*****/
        findViewById(R.id.getappconfigBtn).setOnClickListener(this);
        findViewById(R.id.showSQWebBtn).setOnClickListener(this);
        findViewById(R.id.fixNameDataBtn).setOnClickListener(this);/****游戏数据上传接口*****/

        statusText = findViewById(R.id.demo_toast);

        // The result arrives in InitResultListener; until its onSuccess runs, the login and
        // change-account buttons are refused.
        SIMGameSDK.getInstance().initSDK(MainActivity.this,appId,new InitResultListener(this));
        // Both global callbacks are set on each onCreate, so a recreated activity registers
        // listeners bound to the new instance.
        SIMGameSDK.getInstance().setSwitchAccountListener(new SwitchAccountListener(this));
        SIMGameSDK.getInstance().setBackToLoginListener(new BackToLoginListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SIMGameSDK.getInstance().onDestroy();
    }

    /**
     * Returning true consumes the back key, so default handling does not finish the activity. The
     * app ends only if the SDK reports success to BackKeyExitListener; other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            SIMGameSDK.getInstance().exit(MainActivity.this, new BackKeyExitListener(this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SIMGameSDK.getInstance().onNewIntent(intent);
    }

    /**
     * onPause, onRestart, onResume, onStart and onStop all call the superclass first, then the SDK
     * method of the same name, so the SDK sees each transition.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SIMGameSDK.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SIMGameSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SIMGameSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SIMGameSDK.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SIMGameSDK.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SIMGameSDK.getInstance().onStop();
    }
}
