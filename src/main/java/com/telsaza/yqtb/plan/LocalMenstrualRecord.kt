/*
 * Keeps one Realm row per day, keyed by a yyyy-MM-dd string, and the companion reads and writes
 * those rows on the default Realm instance. Every write runs copyToRealmOrUpdate inside a
 * transaction, so saving an existing date replaces its row. The Date overload of findRecord
 * formats to the same pattern, so both lookups hit the same key.
 */
package com.telsaza.yqtb.plan

import com.blankj.utilcode.util.TimeUtils

import io.realm.Realm
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey

import java.util.Date

/// date, typeId, dayIndex
open class LocalMenstrualRecord() : RealmObject() {
    /**
     * Zero-padded yyyy-MM-dd strings sort as text in calendar order, so the descending sort in
     * findLastRecord yields the latest day, or null when the table is empty.
     */
    @PrimaryKey
    open var date: String = ""
    open var typeId: Int = 0
    open var dayIndex: Int = 0

    companion object {
        private fun getRealm(): Realm {
            return Realm.getDefaultInstance()!!
        }

        fun saveRecord(record: LocalMenstrualRecord) {
            getRealm().executeTransaction {
                it.copyToRealmOrUpdate(record)
            }
        }

        fun saveRecord(recordList: List<LocalMenstrualRecord>) {
            getRealm().executeTransaction {
                it.copyToRealmOrUpdate(recordList)
            }
        }

        fun findRecord(date: Date): LocalMenstrualRecord? {
            val dateString =  TimeUtils.date2String(date, "yyyy-MM-dd")
            return findRecord(dateString)
        }

        fun findRecord(date: String): LocalMenstrualRecord? {
            getRealm().let {
                return it.where(LocalMenstrualRecord::class.java).equalTo("date", date).findFirst()
            }
        }

        fun findLastRecord(): LocalMenstrualRecord? {
            getRealm().let {
                return it.where(LocalMenstrualRecord::class.java)
                    .sort("date", Sort.DESCENDING).findFirst()
            }
        }

        /**
         * typeOfIndex needs at least two entries: [0] becomes typeId and [1] becomes dayIndex. The
         * row is rebuilt from scratch and upserted, overwriting any existing row for that date.
         */
        fun updateRecord(date: String, typeOfIndex: List<Int>) {
            val realm = getRealm()
            val record = realm.where(LocalMenstrualRecord::class.java).equalTo("date", date).findFirst()
            realm.executeTransaction { realm ->
                val newRecord = record.let {
                    val newRecord = LocalMenstrualRecord()
                    newRecord.date = date
                    newRecord.typeId = typeOfIndex[0]
                    newRecord.dayIndex = typeOfIndex[1]
                    newRecord
                }
                realm.copyToRealmOrUpdate(newRecord)
            }
        }

        fun clear() {
            val realm = getRealm()
            realm.let {
                realm.executeTransaction {
                    try {
                        it.where(LocalMenstrualRecord::class.java).findAll().deleteAllFromRealm()
                    } catch (e : Exception) {
                    }
                }
            }
        }
    }
    /**
     * A new record defaults to today and typeId 1, so saving it without setting date overwrites
     * today's row.
     */
    init {
        this.date = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        this.typeId = 1
    }
}
