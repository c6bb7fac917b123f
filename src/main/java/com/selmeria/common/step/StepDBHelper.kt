/*
 * Stores step records in one SQLite table and reads them back as StepData. Each row holds a text
 * day key (today), a long timestamp (date) and a long step count. Every read runs a raw query and
 * hands the cursor to getTodayStepDataList, which maps each row through getTodayStepData by column
 * name. clearCapacity reads all rows through getQueryAll, then deletes whole days older than a
 * cutoff, so it relies on the stored today strings parsing back through TimeUtil.getTime. The
 * database is opened on demand through readableDatabase and writableDatabase.
 */
package com.selmeria.common.step

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.selmeria.common.step.model.StepData
import com.selmeria.common.utils.TimeUtil
import java.util.Calendar

class StepDBHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int)
    : SQLiteOpenHelper(context, name, factory, version), StepDBInterface {
    private val TAG = this::class.java.simpleName

    companion object {
        /**
         * Builds a helper through the one-argument constructor, so it always uses DATABASE_NAME
         * and VERSION.
         */
        fun factory(context: Context): StepDBHelper {
            return StepDBHelper(context)
        }

        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade, which drops every stored record.
         */
        private const val VERSION = 1
        private const val PRIMARY_KEY = "_id"
        private const val DATABASE_NAME = "StepDB.db"
        private const val TABLE_NAME = "StepData"

        /**
         * These column names are read back by getTodayStepData; renaming one means changing the
         * CREATE statement, the queries and that mapper together.
         */
        const val TODAY = "today"
        const val DATE = "date"
        const val STEP = "step"

        //建表
        private const val SQL_CREATE_TABLE: String =
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME ($PRIMARY_KEY INTEGER PRIMARY KEY AUTOINCREMENT, $TODAY TEXT, $DATE long, $STEP long);"
        // 删除表
        private const val SQL_DELETE_TABLE: String =
            "DROP TABLE IF EXISTS $TABLE_NAME"
        // 查询
        private const val SQL_QUERY_ALL: String =
            "SELECT * FROM $TABLE_NAME"
        // 查询 按今天和步数
        private const val SQL_QUERY_STEP: String =
            "SELECT * FROM $TABLE_NAME WHERE $TODAY = ? AND $STEP = ?"
        // 查询 按今天查询
        private const val SQL_QUERY_STEP_BY_DATE =
            "SELECT * FROM $TABLE_NAME WHERE $TODAY = ?"
        // 查询 按 时间戳
        private const val SQL_QUERY_STEP_BY_TIME =
            "SELECT * FROM $TABLE_NAME WHERE $DATE  > ? AND $DATE < ?"
        // 删除 按今天
        private const val SQL_DELETE_TODAY =
            "DELETE FROM " + TABLE_NAME + " WHERE " + TODAY + " = ?"
        // 查询 按今天查询根据 step 降序
        private const val SQL_QUERY_STEP_ORDER_BY =
            "SELECT * FROM $TABLE_NAME WHERE $TODAY = ? ORDER BY $STEP DESC"
    }
    // 步数数据保留的天数
    private var mLimit = -1

    constructor(context: Context): this(context, DATABASE_NAME, null, VERSION)

    override fun onCreate(db: SQLiteDatabase?) {
        // 创建表
        db?.execSQL(SQL_CREATE_TABLE)
    }

    /**
     * Ignores both version numbers and always drops and recreates the table, so upgrading discards
     * all step history.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL(SQL_DELETE_TABLE)
        onCreate(db)
    }

    /**
     * CREATE TABLE IF NOT EXISTS makes this safe to call repeatedly.
     */
    override fun createTable() {
        writableDatabase.execSQL(SQL_CREATE_TABLE)
    }

    /**
     * After this, every query here fails with a missing-table error until createTable or a fresh
     * onCreate runs again.
     */
    override fun deleteTable() {
        writableDatabase.execSQL(SQL_DELETE_TABLE)
    }

    /**
     * A limit of zero or less disables pruning. Otherwise the cutoff is curDate minus limit days.
     * Any row whose day parses to a time at or before that cutoff is deleted, together with every
     * other row for the same day. For example, with limit 7 and day strings in the same format as
     * curDate, the day seven days back and all earlier days go, leaving curDate and the six days
     * before it.
     */
    override fun clearCapacity(curDate: String, limit: Int) {
        mLimit = limit
        if (mLimit <= 0) return
        try {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(TimeUtil.getTime(curDate))
            calendar.add(Calendar.DAY_OF_YEAR, -mLimit)
            val deadDate: String = TimeUtil.getTimeString(calendar.getTimeInMillis())
            Log.d(TAG, "clearCapacity: $deadDate")
            // 删除比较日期
            val stepDataList = getQueryAll()
            // A set keeps each day only once, so a day with many rows is deleted with a single
            // statement.
            val dateList: MutableSet<String?> = HashSet()
            stepDataList.forEach() {
                val stepDataDate: Long = TimeUtil.getTime(it.today)
                // calendar still holds the cutoff time computed above.
                if (calendar.getTimeInMillis() >= stepDataDate) {
                    dateList.add(it.today)
                }
            }
            val iterator = dateList.iterator()
            while (iterator.hasNext()) {
                val data: Array<String?> = arrayOf(iterator.next())
                writableDatabase.execSQL(SQL_DELETE_TODAY, data)
            }
        } catch (e: Exception) {
            // Any failure, such as an unparsable day string, is printed and swallowed. Deletions
            // done before it stay in place, and the caller gets no signal.
            e.printStackTrace()
        }
    }

    // 是否已存在相同日期和步数的记录
    override fun isExist(todayStepData: StepData) : Boolean {
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.rawQuery(SQL_QUERY_STEP, arrayOf(todayStepData.today, todayStepData.step.toString()))
            return cursor.count > 0
        } finally {
            cursor?.close()
        }
    }

    // 添加
    override fun insert(todayStepData: StepData) {
        val values = ContentValues().apply {
            put(TODAY, todayStepData.today)
            put(DATE, todayStepData.date)
            put(STEP, todayStepData.step)
        }
        // Performs no duplicate check; isExist is the separate test for that. The row id returned
        // by insert, which is -1 on failure, is ignored.
        writableDatabase.insert(TABLE_NAME, null, values)
    }

    // 获取当天，步数最多的数据
    override fun getMaxStepByDate(millis: Long): StepData? {
        val todayDate = TimeUtil.getTimeString(millis)
        val cursor = readableDatabase.rawQuery(SQL_QUERY_STEP_ORDER_BY, arrayOf(todayDate))
        val stepData: StepData? = if(cursor.count > 0) {
            cursor.moveToNext()
            getTodayStepData(cursor)
        } else{
            null
        }
        cursor.close()
        return stepData
    }

    // 获取所有步数
    override fun getQueryAll(): List<StepData> {
        val todayStepDataList : MutableList<StepData> = mutableListOf()
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.rawQuery(SQL_QUERY_ALL, arrayOf())
            todayStepDataList.addAll(getTodayStepDataList(cursor))
            cursor.close()
        } finally {
            cursor?.close()
        }
        return todayStepDataList
    }

    // 获取当天的步数
    override fun getStepListByDate(dateString: String) : List<StepData> {
        val todayStepDataList : MutableList<StepData> = mutableListOf()
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.rawQuery(SQL_QUERY_STEP_BY_DATE, arrayOf(dateString))
            todayStepDataList.addAll(getTodayStepDataList(cursor))
            cursor.close()
        } finally {
            cursor?.close()
        }
        return todayStepDataList
    }

    // 获取时间戳区间内的步数
    override fun getStepListByDate(startDate: Long, endDate: Long) : List<StepData> {
        val todayStepDataList : MutableList<StepData> = mutableListOf()
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.rawQuery(SQL_QUERY_STEP_BY_TIME, arrayOf(startDate.toString(), endDate.toString()))
            todayStepDataList.addAll(getTodayStepDataList(cursor))
            cursor.close()
        } finally {
            cursor?.close()
        }
        return todayStepDataList
    }

    // 获取区间的数据
    /**
     * 获取给定开始时间，的指定天数内的步数
     * startDate 开始时间
     * days 天数
     */
    override fun getStepListByStartDateAndDays(startDate: String, days: Int): List<StepData> {
        val todayStepDataList : MutableList<StepData> = mutableListOf()
        var cursor: Cursor?
        for (i in 0 until days) {
            // 按当天从数据库里查询一次
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(TimeUtil.getTime(startDate))
            calendar.add(Calendar.DAY_OF_YEAR, i)
            cursor = readableDatabase.rawQuery(SQL_QUERY_STEP_BY_DATE, arrayOf(TimeUtil.getTimeString(calendar.getTimeInMillis())))
            // 获取步数
            todayStepDataList.addAll(getTodayStepDataList(cursor))
            cursor.close()
        }
        return todayStepDataList
    }

    /**
     * A null or empty cursor gives an empty list. Rows are added in cursor order.
     */
    private fun getTodayStepDataList(cursor: Cursor?): List<StepData> {
        val todayStepDataList: MutableList<StepData> = mutableListOf()
        cursor?.apply {
            while (moveToNext()) {
                val todayStepData: StepData = getTodayStepData(cursor)
                todayStepDataList.add(todayStepData)
            }
        }
        return todayStepDataList
    }

    /**
     * Expects the cursor to be positioned on a row that contains all three columns, which SELECT *
     * provides.
     */
    private fun getTodayStepData(cursor: Cursor): StepData {
        val today = cursor.getString(cursor.getColumnIndex(StepDBHelper.TODAY))
        val date: Long = cursor.getLong(cursor.getColumnIndex(StepDBHelper.DATE))
        val step: Long = cursor.getLong(cursor.getColumnIndex(StepDBHelper.STEP))
        return StepData(today, date, step)
    }

}
