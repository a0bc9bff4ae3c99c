package unnamed

import com.torletor.lib_http.bean.TaskCenterTaskListBean

/**
 * 任务列表
 */
suspend fun taskList(): TaskCenterTaskListBean = ApiServiceHolder.service.taskList()
