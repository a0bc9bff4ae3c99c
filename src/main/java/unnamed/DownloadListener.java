package unnamed;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

/**
 * Lifecycle callbacks for one download task, from onTaskStart to onTaskEnd. Trial and connect-end
 * events carry a threadIndex, and block events carry a blockIndex, so implementations can track
 * parallel connections separately. onFetchProgress passes an increment, not a running total, so
 * progress must be summed per task.
 */
public interface DownloadListener {
	/**
	 * 开始下载的回调方法
	 * 
	 * @param task 下载任务
	 */
	public void onTaskStart(com.liulishuo.okdownload.DownloadTask task);
	
	/**
	 * 开始自动的连续重试
	 * 
	 * @param task 下载任务
	 * @param requestHeaderFields HTTP连接请求header
	 */
	public void onTrialStart(com.liulishuo.okdownload.DownloadTask task,int threadIndex, Map<String,List<String>> requestHeaderFields);
	
	/**
	 * 连接错误重试获取到响应
	 * 
	 * @param task 下载任务
	 * @param responseHeaderFields HTTP连接reponse header
	 */
	public void onTrialEnd(com.liulishuo.okdownload.DownloadTask task,int threadIndex, Map<String,List<String>> responseHeaderFields);
	
	/**
	 * 无法直接续传，下载后，重新连接的方法回调
	 * 
	 * @param task 下载任务
	 * @param info 下载信息
	 * @param cause 续传失败的原因
	 */
	public void onResumeFailed(com.liulishuo.okdownload.DownloadTask task,BreakpointInfo info,ResumeFailedCause cause);
	
	/**
	 * 连接建立回调方法
	 * 
	 * @param task 下载任务
	 * @param info 下载信息
	 */
	public void onConnected(com.liulishuo.okdownload.DownloadTask task, BreakpointInfo info);
	
	/**
	 * 单次连接开始的回调方法
	 * 
	 * @param task 下载任务
	 * @param requestHeaderFields HTTP连接请求header
	 */
	public void onConnectStart(com.liulishuo.okdownload.DownloadTask task,Map<String,List<String>> requestHeaderFields);
	
	/**
	 * 单次连接结束时回调方法
	 * 
	 * @param task 下载任务
	 * @param statusCode HTTP状态码
	 * @param threadIndex 下载线程ID
	 * @param responseHeaderFields HTTP连接reponse header
	 */
	public void onConnectEnd(com.liulishuo.okdownload.DownloadTask task,int statusCode,int threadIndex,Map<String,List<String>> responseHeaderFields);
	
	/**
	 * 分块下载进度回调方法
	 * 
	 * @param task 下载任务
	 * @param threadIndex 下载线程ID
	 * @param increaseBytes 所增加的进度
	 */
	public void onFetchProgress(com.liulishuo.okdownload.DownloadTask task,int threadIndex, long increaseBytes);

	/**
	 * 分块回调方法
	 * @param task 下载任务
	 * @param blockIndex 分块号
	 * @param blockSize 分块大小
	 */
	void onBlockProgress(com.liulishuo.okdownload.DownloadTask task,int blockIndex, long blockSize);

	/**
	 * 分块下载结束的回调方法
	 * 
	 * @param task 下载任务
	 * @param blockIndex 分块号
	 * @param blockBytes 分块下载的总数
	 */
	public void onBlockEnd(com.liulishuo.okdownload.DownloadTask task,int blockIndex, long blockBytes);

	/**
	 * 下载完成的回调方法
	 * 
	 * @param task 下载任务
	 * @param cause 完成时的状态
	 * @param realCause 退出的异常
	 */
	public void onTaskEnd(com.liulishuo.okdownload.DownloadTask task,EndCause cause,Exception realCause);
	
}
