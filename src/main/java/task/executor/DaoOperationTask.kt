package task.executor

/** The row id and file path that TaskRunner kind 0 hands to the DAO's updateFilePath. */
class DaoOperationTask(val first: Long, val second: String?)
