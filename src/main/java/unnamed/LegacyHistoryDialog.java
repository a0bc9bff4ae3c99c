/*
 * Shows a bottom-anchored, read-only dialog of legacy chat history between selfUid and peerUid,
 * fetched page by page through ApiHolder.fetchLegacyHistory. show() resets the paging state,
 * builds the views and requests the first page; loadHistory then merges each validated page into
 * messagesById, and renderMessages redraws every row sorted by send time and then id. The epoch
 * counter, raised on every close and checked by checkSession, discards callbacks from a dialog
 * session that has since ended, while pendingCall allows one request in flight at a time.
 * enabledProvider is checked again at show, load, response and playback; a false result stops the
 * work, and inside a response callback it also closes the dialog. Audio plays through a single
 * MediaPlayer that releasePlayer frees on close, replace, completion or error.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.torletor.lib_http.bean.SelfImLegacyHistoryBean;
import com.torletor.lib_http.bean.SelfImLegacyMessageBean;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class LegacyHistoryDialog {

    /**
     * Once this many messages are held, the older-page button stays disabled even if the server
     * reports more; messagesById is not trimmed.
     */
    private static final int MAX_MESSAGES = 1000;
    /**
     * The whole id must match: the prefix legacy: followed by exactly 64 lowercase hex digits,
     * since String.matches needs a full-string match.
     */
    private static final String LEGACY_MESSAGE_ID_PATTERN =
            "legacy:[a-f0-9]{64}";
    /**
     * Allowed sourceStatus values for a page; any other value makes isValidPage reject it.
     */
    private static final Set<String> CAPTURE_STATUSES=new HashSet<>(Arrays.asList("COMPLETE","PARTIAL","UNAVAILABLE","BUSY"));
    /**
     * These statuses make the status text append its retry hint, and this check takes precedence
     * over sourceComplete.
     */
    private static final Set<String> UNAVAILABLE_STATUSES=new HashSet<>(Arrays.asList("UNAVAILABLE","BUSY"));
    /**
     * Message types the validator accepts and renderMessages knows how to draw.
     */
    private static final Set<String> BODY_TYPES=new HashSet<>(Arrays.asList("TEXT","IMAGE","AUDIO"));
    public final AppCompatActivity activity;
    public final long selfUid;
    public final long peerUid;
    public final Function0<Boolean> enabledProvider;
    /**
     * Keyed by message id, so an id that arrives again replaces the held entry instead of
     * duplicating it; display order comes from sorting, not insertion.
     */
    public final LinkedHashMap<String, SelfImLegacyMessageBean>
            messagesById=new LinkedHashMap<>();
    // Bumped whenever the dialog closes so late responses are ignored.
    public long epoch=0L;
    public Dialog dialog;
    public Call<ResponseMsg<SelfImLegacyHistoryBean>> pendingCall;
    public MediaPlayer mediaPlayer;
    public Button olderButton;
    public Button retryButton;
    public TextView statusView;
    public LinearLayout contentLayout;
    /**
     * Paging cursor from the last accepted page; it is sent only when appending, while a replace
     * request sends 0 and empty strings.
     */
    public long nextBeforeMillis=0L;
    public String nextBeforeId="";
    /**
     * An appended page whose captureId differs from this value is rejected by isValidPage.
     */
    public String captureId="";
    public boolean hasMore=false;
    public LegacyHistoryDialog(
            AppCompatActivity activity,
            long selfUid,
            long peerUid,
            Function0<Boolean> enabledProvider
    ){
        this.activity=activity;
        this.selfUid=selfUid;
        this.peerUid=peerUid;
        this.enabledProvider=enabledProvider;
    }
    public final void show(){
        // When disabled, nothing is built and an already open dialog is left as it is.
        if(!enabledProvider.invoke()) return;
        // Bumps the epoch and cancels any in-flight call first, so responses meant for the old
        // dialog are dropped.
        dismissDialog();
        messagesById.clear();
        nextBeforeMillis=0L;
        nextBeforeId="";
        captureId="";
        hasMore=false;
        LinearLayout root=new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dpToPx(16),dpToPx(18),dpToPx(16),dpToPx(14));
        root.setBackgroundColor(Color.WHITE);
        TextView title=new TextView(activity);
        title.setText(
                "聊天记录"
        );
        title.setTextSize(19);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        statusView=new TextView(activity);statusView.setText(
                "正在读取可取得的旧记录，新聊天不受影响…"
        );
        statusView.setTextSize(13);
        statusView.setPadding(0,dpToPx(10),0,dpToPx(10));
        root.addView(statusView);
        ScrollView scroller=new ScrollView(activity);
        contentLayout=new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scroller.addView(contentLayout);
        // Height 0 with weight 1 gives the scroller all space left between the status text and the
        // buttons.
        root.addView(
                scroller,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,0,1f
                )
        );

        olderButton=new Button(activity);
        olderButton.setText("查看更早记录");
        // Enabled only after a valid page reports hasMore.
        olderButton.setEnabled(false);
        olderButton.setOnClickListener(v->{
            // Appends the page before the stored cursor.
            if(hasMore) loadHistory(false);
        });
        retryButton=new Button(activity);
        retryButton.setText("重新获取");
        // Always refetches from the newest page and replaces what is shown.
        retryButton.setOnClickListener(v->loadHistory(true));
        root.addView(olderButton);
        root.addView(retryButton);
        Button close=new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v->dismissDialog());
        root.addView(close);

        dialog=new AppDialog(activity);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d->{
            // The listener belongs to one Dialog instance; when the field is null after
            // dismissDialog or points to a newer dialog, this stale callback must not cancel that
            // session's call or clear its messages.
            if(d!=dialog) return;
            // Dismissals that did not go through dismissDialog get the same cleanup here, plus the
            // rows are removed.
            epoch++;
            if(pendingCall!=null) pendingCall.cancel();
            pendingCall=null;
            releasePlayer();
            messagesById.clear();
            contentLayout.removeAllViews();
        });
        dialog.show();
        Window window=dialog.getWindow();
        if(window!=null){
            // Fills the width and 84% of the screen height, for example 1680 px on a 2000 px tall
            // display.
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)(activity.getResources()
                            .getDisplayMetrics().heightPixels*.84)
            );
        }
        Window dialogWindow=dialog.getWindow();
        if(dialogWindow!=null){
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        // replace=true, so the cursor fields just cleared are not sent.
        loadHistory(true);
    }
    /**
     * Works with no dialog open; each call still bumps the epoch, which invalidates every
     * outstanding callback.
     */
    public final void dismissDialog(){
        epoch++;
        if(pendingCall!=null) pendingCall.cancel();
        pendingCall=null;
        releasePlayer();
        if(dialog!=null) dialog.dismiss();
        dialog=null;
        messagesById.clear();
    }
    /**
     * replace=true fetches the newest page and, once it validates, drops the held messages;
     * replace=false appends. A call made while a request is pending is ignored, not queued.
     */
    public final void loadHistory(boolean replace){
        if(!enabledProvider.invoke()) return;
        if(dialog==null||!dialog.isShowing()) return;
        if(pendingCall!=null)return;
        // Captured so the callbacks can tell whether the dialog closed or reopened while the
        // request was out.
        long requestEpoch=epoch;
        // Retry comes back in every callback that passes checkSession; older comes back only after
        // a valid page.
        olderButton.setEnabled(false);
        retryButton.setEnabled(false);
        // The mask 16 leaves the last argument to its default.
        pendingCall=ApiHolder.fetchLegacyHistory(
                ApiHolder.apiProvider.get(),
                peerUid,
                replace?0L:nextBeforeMillis,
                replace?"":nextBeforeId,
                replace?"":captureId,
                0,
                16,
                null
        );
        pendingCall.enqueue(new Callback<
                ResponseMsg<SelfImLegacyHistoryBean>
                >() {
            @Override
            public void onResponse(
                    Call<ResponseMsg<SelfImLegacyHistoryBean>> call,
                    Response<ResponseMsg<SelfImLegacyHistoryBean>> response
            ) {
                if(!checkSession(requestEpoch))return;
                // Cleared only after the session check, because a stale callback's pendingCall may
                // already be a newer request.
                pendingCall=null;
                retryButton.setEnabled(true);
                ResponseMsg<SelfImLegacyHistoryBean> body
                        =response.body();
                SelfImLegacyHistoryBean page=
                        body==null?null:body.data;
                // A transport error, non-200 code, missing data or failed validation clears
                // everything shown, even on an append, rather than keeping a partial list.
                if(!response.isSuccessful()
                        ||body==null
                        ||body.code!=200
                        ||page==null
                        ||!isValidPage(page,replace)){
                    showUnavailable();
                    return;
                }
                // The old list and any playing audio are dropped only now, after the new page has
                // validated.
                if(replace){
                    messagesById.clear();
                    releasePlayer();
                }
                for(SelfImLegacyMessageBean item
                        :page.getMessages()){
                    messagesById.put(item.getId(),item);
                }
                // The next older request continues from the cursor and capture this page returned.
                nextBeforeMillis=page.getNextBeforeMillis();
                nextBeforeId=page.getNextBeforeId();
                captureId=page.getCaptureId();
                hasMore=page.getHasMore();
                // For example, 120 retained records with 40 held gives a line reporting 120
                // retained and 40 shown; UNAVAILABLE or BUSY adds the retry line, otherwise an
                // incomplete source adds the partial line.
                statusView.setText(
                        page.getDescription()
                                +"\n已取得 "+page.getRetainedRecords()
                                +" 条；当前显示 "+messagesById.size()
                                +" 条。"
                                +(UNAVAILABLE_STATUSES.contains(
                                page.getSourceStatus())
                                ?"\n暂未取到旧记录，可稍后重试。"
                                :!page.getSourceComplete()
                                ?"\n部分记录未能取得。"
                                :"")
                );
                // With hasMore true, 999 held enables the button and 1000 keeps it off.
                olderButton.setEnabled(
                        hasMore
                                &&messagesById.size()<MAX_MESSAGES
                );
                renderMessages();
            }

            @Override
            public void onFailure(
                    Call<ResponseMsg<SelfImLegacyHistoryBean>> call,
                    Throwable t
            ) {
                // Network failures get the same treatment as an invalid page once the session is
                // confirmed current.
                if(!checkSession(requestEpoch))return;
                pendingCall=null;
                retryButton.setEnabled(true);
                showUnavailable();
            }
        });
    }
    /**
     * Any failed header or message check rejects the whole page, so nothing from it is kept.
     */
    public final boolean isValidPage(
            SelfImLegacyHistoryBean page,
            boolean replace
    ){
        // The page must be for this user pair, read-only, with positive windowDays, no
        // historyRequired, a known status and at most 50 messages. && binds tighter than ||, so
        // the captureId match applies only to appends, and a page claiming more must not be empty.
        if(page.getOwnerUid()!=selfUid
                ||page.getPeerUid()!=peerUid
                ||!page.getReadOnly()
                ||page.getWindowDays()<=0
                ||page.getHistoryRequired()
                ||!CAPTURE_STATUSES.contains(
                page.getSourceStatus())
                ||page.getMessages().size()>50
                ||!replace
                &&!Objects.equals(page.getCaptureId(),captureId)
                ||page.getHasMore()
                &&page.getMessages().isEmpty()){
            return false;
        }
        HashSet<String> ids=new HashSet<>();
        // Starting at 0 rejects negative send times; later messages may equal the previous time
        // but not precede it.
        long previousSentAt=0L;
        // Messages must be unique, ordered, between the two users and well-formed.
        for(SelfImLegacyMessageBean item
                :page.getMessages()){
            String id=item.getId();
            // For example, times 100, 100, 90 fail at the third message, and a revoked message
            // with a non-null body fails as well.
            if(!id.matches(
                    LEGACY_MESSAGE_ID_PATTERN
            )
                    ||!ids.add(item.getId())
                    ||item.getSentAtMillis()
                    <=page.getClearedBeforeMillis()
                    ||item.getSentAtMillis()
                    <previousSentAt
                    ||!(
                    item.getFromUid()==selfUid
                            &&item.getToUid()==peerUid
                            ||item.getFromUid()==peerUid
                            &&item.getToUid()==selfUid
            )
                    ||!BODY_TYPES.contains(
                    item.getMessageType())
                    ||item.getRevoked()
                    &&item.getBody()!=null
                    ||!item.getRevoked()
                    &&item.getBody()==null){
                return false;
            }
            previousSentAt=item.getSentAtMillis();
        }
        return true;
    }
    public final void showUnavailable(){
        // Keeps the paging cursor and captureId; with older disabled, only retry, which replaces,
        // can recover.
        messagesById.clear();
        contentLayout.removeAllViews();
        releasePlayer();
        statusView.setText(
                "旧记录暂不可用，新聊天不受影响；可稍后重新获取。"
        );
        olderButton.setEnabled(false);
    }

    // A response only counts if no newer request started and the dialog is still open.
    public final boolean checkSession(long expectedEpoch){
        // Another show or close happened since the request, so it is dropped without touching the
        // newer session.
        if(epoch!=expectedEpoch) return false;
        // The session is current but the dialog is gone or the feature is off, so everything is
        // torn down.
        if(!enabledProvider.invoke()
                ||dialog==null
                ||!dialog.isShowing()){
            dismissDialog();
            return false;
        }
        return true;
    }
    public final void renderMessages(){
        // All rows are rebuilt each time and sorted, because appended older pages sit after newer
        // ones in map insertion order.
        contentLayout.removeAllViews();
        // No year is shown, and times use the device's default time zone.
        DateFormat format=
                new SimpleDateFormat(
                        "MM-dd HH:mm:ss",
                        Locale.CHINA
                );
        Comparator<SelfImLegacyMessageBean> order=
                new IdTieBreakComparator<>(new SentAtComparator<>());
        for(SelfImLegacyMessageBean item :
                CollectionsKt.sortedWith(
                        messagesById.values(),
                        order
                )){
            LinearLayout line=new LinearLayout(activity);
            line.setOrientation(LinearLayout.VERTICAL);
            line.setPadding(
                    0,dpToPx(9),0,dpToPx(9)
            );
            TextView meta=new TextView(activity);
            // Any sender other than selfUid is labelled as the peer, since validation limits
            // senders to the two users.
            String sender=item.getFromUid()==selfUid
                    ?"我":"对方";
            String time=
                    format.format(
                            new Date(
                                    item.getSentAtMillis()
                            )
                    );
            meta.setText(sender+" · "+time);
            meta.setTextSize(12);
            meta.setTextColor(Color.GRAY);
            line.addView(meta);

            Map<?,?>body=item.getBody();
            // Revoked takes priority over type, so every revoked message shows the placeholder.
            if(item.getRevoked()){
                line.addView(textBody(
                        "[消息已撤回]"
                ));
            }else if("TEXT".equals(
                    item.getMessageType()
            )){
                // A missing body or a non-string text value shows a fallback line instead of
                // failing.
                Object text=body!=null
                        ?body.get("text")
                        :null;
                line.addView(textBody(
                        text instanceof String
                                ?(String)text
                                :"[旧记录内容不可用]"
                ));
            }else if("IMAGE".equals(
                    item.getMessageType()
            )){
                Object url=body!=null
                        ?body.get("url")
                        :null;
                ImageView imageView=
                        new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                imageView.setMaxHeight(dpToPx(300));
                imageView.setContentDescription(
                        "旧聊天图片"
                );
                // The 220 dp slot is added even when the URL is rejected; the fallback line then
                // appears beneath it.
                line.addView(
                        imageView,
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                dpToPx(220)
                        )
                );
                if(url instanceof String
                        &&isValidRemoteUrl(
                        (String)url
                )){
                    Glide.with(activity)
                            .load((String)url)
                            .into(imageView);
                }else line.addView(textBody(
                        "[旧图片不可用]"
                ));
            }else if("AUDIO".equals(
                    item.getMessageType()
            )){
                Button play=new Button(activity);
                play.setText("播放旧语音");
                // The URL is read at click time; a missing or non-string value passes null, which
                // playAudio rejects without a toast.
                play.setOnClickListener(v->
                        playAudio(
                                body!=null
                                        &&body.get("url")instanceof String
                                        ?(String)body.get(
                                        "url"
                                )
                                        :null
                        )
                );
                line.addView(play);
            }
            contentLayout.addView(line);
        }
    }
    public final TextView textBody(String value){
        TextView view=new TextView(activity);
        view.setText(value);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setPadding(0,dpToPx(5),0,0);
        return view;
    }
    public final void playAudio(String url){
        if(!enabledProvider.invoke()
                ||!isValidRemoteUrl(url))return;
        // Only one player exists at a time, so starting a clip releases the previous one.
        releasePlayer();
        MediaPlayer player=new MediaPlayer();
        mediaPlayer=player;
        player.setOnPreparedListener(item->{
            // Starts only if this player is still current and the dialog is open with the feature
            // enabled; otherwise releasePlayer runs on the current player.
            if(mediaPlayer==player
                    &&enabledProvider.invoke()
                    &&dialog!=null
                    &&dialog.isShowing()){
                item.start();
            }else releasePlayer();
        });
        player.setOnCompletionListener(
                item->releasePlayer()
        );
        player.setOnErrorListener(
                (item,what,extra)->{
                    releasePlayer();
                    ToastUtils.showShort(
                            "旧语音暂不可用"
                    );
                    // Returning true marks the error handled, so the completion listener is not
                    // also called.
                    return true;
                }
        );
        // Failures from setDataSource or prepareAsync are reported the same way as a playback
        // error.
        try{
            player.setDataSource(url);
            player.prepareAsync();
        }catch(Exception e){
            releasePlayer();
            ToastUtils.showShort("旧语音暂不可用");
        }
    }
    public final void releasePlayer(){
        // Called from many paths, so a null player is tolerated and the field always ends null.
        if(mediaPlayer!=null)mediaPlayer.release();
        mediaPlayer=null;
    }
    // Only https URLs with a dotted host are loaded.
    public final boolean isValidRemoteUrl(String value){
        // A plain http scheme fails before parsing; a host of localhost fails for lacking a dot.
        if(value==null||!value.startsWith("https://"))
            return false;
        String host=Uri.parse(value)
                .getHost();
        return host!=null&&host.contains(".");
    }
    public final int dpToPx(int value){
        // The cast truncates: 16 dp at density 2.75 gives 44 px, and 1 dp at density 0.75 gives 0.
        return (int)(value*activity.getResources()
                .getDisplayMetrics().density);
    }
}
