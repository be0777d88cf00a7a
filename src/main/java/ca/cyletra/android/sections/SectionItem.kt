/*
 * Defines the Room row stored in the section table. SectionItemDao reads and replaces these rows
 * one set at a time, matching on the set column. The nullable fields are optional per row.
 */
package ca.cyletra.android.sections

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Background
import ca.cyletra.android.navigation.GraphDescription

/**
 * The id defaults to 0, which autoGenerate treats as unset, so each insert gets a new id, and the
 * DAO orders rows by that id. Columns holding lists or objects, such as subTabs and tracking, need
 * Room type converters.
 */
@Entity(tableName = "section")
data class SectionItem (
  @PrimaryKey(autoGenerate = true)
  val id: Int = 0,

  @ColumnInfo(name = "title")
  val title: String,

  @ColumnInfo(name = "subtitle")
  val subtitle: String?,

  @ColumnInfo(name = "toolbartitle")
  val toolbarTitle: String?,

  @ColumnInfo(name = "itemid")
  val itemId: Int?,

  @ColumnInfo(name = "subtabs")
  val subTabs: List<GraphDescription.SubTabs>?,

  @ColumnInfo(name = "set")
  val set: String,

  @ColumnInfo(name = "type")
  val type: String,

  @ColumnInfo(name = "filename")
  val filename: String?,

  @ColumnInfo(name = "screenname")
  val screenName: String?,

  @ColumnInfo(name = "image")
  val image: String?,

  @ColumnInfo(name = "featureName")
  val featureName: String?,

  @ColumnInfo(name = "tracking")
  val tracking: Tracking,

  @ColumnInfo(name = "background_header")
  val backgroundHeader: Background?,

  @ColumnInfo(name = "rest")
  val aggregateRequest: AggregateRequest?
)
