/*
 * Acts as the visitor-login view, so the presenter's callbacks print to standard output, and
 * chains the next steps from those callbacks. main builds a VisitorLoginPresenter on this view and
 * a model and calls register. onRegisterSuccess lists the saved accounts and asks the presenter to
 * check the new user's real-name status, and either real-name callback prints the
 * DownloadManager's queue. main also starts DownloadService with the APK address, so the queue
 * shown may or may not hold it yet. setPresenter must have run before onRegisterSuccess, since
 * that method uses the stored presenter.
 */
package com.belvenor.jqgamesdk;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.belvenor.jqgamesdk.bean.result.ResultRegisterBody;
import com.belvenor.jqgamesdk.db.AccountDao;
import com.belvenor.jqgamesdk.download.DownloadService;
import com.belvenor.jqgamesdk.login.visitor.VisitorLoginModel;
import com.belvenor.jqgamesdk.login.visitor.VisitorLoginPresenter;
import com.belvenor.jqgamesdk.login.visitor.VisitorLoginView;
import com.belvenor.jqgamesdk.login.visitor.VisitorPresenter;
import com.belvenor.jqgamesdk.utils.AppInfoUtils;
import com.belvenor.jqgamesdk.utils.ResourceUtils;

import java.net.URI;

/**
 * Example: a game's part of visitor login (its screen is the VisitorLoginView), the account store and
 * the download service. Registers a visitor, lists the saved accounts, checks the visitor's real-name
 * status, and starts the download of an APK.
 */
public class AccountsExample implements VisitorLoginView {

    private VisitorPresenter presenter;

    public static void main(String[] args) {
        // The presenter field of this view is filled only if the presenter calls setPresenter back
        // on it.
        new VisitorLoginPresenter(new AccountsExample(), new VisitorLoginModel()).register();

        // The APK address below comes from URI.resolve with an absolute path, which keeps the
        // server URL's scheme, host and port and replaces its whole path, e.g. a server path
        // /api/v1 becomes /sim/file/game.apk.
        Context context = ResourceUtils.getAppContext();
        // an APK from the game server's files to download, beside the JqGame server
        context.startService(new Intent(context, DownloadService.class)
                .putExtra("key_download_url", URI.create(AppInfoUtils.getInstance().getServerUrl()).resolve("/sim/file/game.apk").toString()));
    }

    /** The visitor flow is over: the queued download. */
    private static void printDownloads() {
        // An empty Query has no filter, so every download the DownloadManager returns to this app
        // is listed, not only the APK started in main.
        Cursor download = ResourceUtils.getAppContext().getSystemService(DownloadManager.class).query(new DownloadManager.Query());
        while (download.moveToNext()) {
            // Each row prints its remote address and then its local file address.
            System.out.println("download: " + download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI))
                    + " -> " + download.getString(download.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
        }
        // Closed once all rows are read, since the cursor holds its query open until then.
        download.close();
    }

    @Override
    public void setPresenter(VisitorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMsg(String msg) {
        System.out.println("message: " + msg);
    }

    @Override
    public void setUserName(String userName) {
        System.out.println("user name: " + userName);
    }

    @Override
    public void setPwd(String pwd) {
        System.out.println("password: " + pwd);
    }

    @Override
    public void onRegisterSuccess(ResultRegisterBody body) {
        // The cursor is walked to its end and then closed, as in printDownloads.
        Cursor accounts = AccountDao.queryAllAccounts();
        while (accounts.moveToNext()) {
            System.out.println("saved account: uid " + accounts.getString(accounts.getColumnIndex("uid"))
                    + ", " + accounts.getString(accounts.getColumnIndex("account")));
        }
        accounts.close();
        // Both real-name callbacks below end in printDownloads, so whichever one this check leads
        // to, the download queue is printed last.
        presenter.checkRealNameAuth(body.getUserName());
    }

    @Override
    public void showRealNameAuth() {
        System.out.println("not real-named: the real-name screen is due");
        printDownloads();
    }

    @Override
    public void onRealNameAuthChecked() {
        System.out.println("real-name check done");
        printDownloads();
    }
}
