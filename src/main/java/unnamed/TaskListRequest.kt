package unnamed

import com.torletor.lib_http.bean.TaskCenterTaskListBean

/**
 * @desc 任务列表
 */
suspend fun taskList(): TaskCenterTaskListBean =
    ApiServiceProvider.get().taskList()
