/*
 * Stores records of type DalRequest in the SQLite table dal_requests through Room, and loads them
 * back. Each record's nested App, Content, Device, User, Feature, Referrer, Session, Player and
 * Sponsor objects are flattened into 60 flat columns, and rows are matched on the long column ts.
 * The constructor builds three statement adapters once, for insert, delete and update, and each
 * public insert, delete and update method runs one adapter call inside its own transaction.
 * queryAll reads every row and rebuilds the nested objects, treating a group of columns that are
 * all NULL as an absent object. List fields pass through Converters in both directions, so the
 * write order, the read order and the paired conversions must stay in step.
 */
package ca.cyletra.android.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ca.cyletra.android.data.entities.DalRequest;
import ca.cyletra.android.data.model.App;
import ca.cyletra.android.data.model.Content;
import ca.cyletra.android.data.model.Device;
import ca.cyletra.android.data.model.Feature;
import ca.cyletra.android.data.model.Player;
import ca.cyletra.android.data.model.Referrer;
import ca.cyletra.android.data.model.Session;
import ca.cyletra.android.data.model.Sponsor;
import ca.cyletra.android.data.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only silences the unchecked and deprecation warnings for the class; it has no effect at run
 * time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DalRequestDao_Impl implements DalRequestDao {
    // Database handle shared by the three adapters and every public method. Each method asserts,
    // begins, marks and ends its transaction on this same object, so a caller's outer transaction
    // on it encloses these calls.
    private final RoomDatabase db;

    // Writes a full row from a DalRequest. Its SQL uses INSERT OR REPLACE, so a row that conflicts
    // on a unique constraint is replaced instead of causing a failure.
    private final EntityInsertionAdapter<DalRequest> __insertionAdapterOfDalRequest;

    // Removes rows whose ts equals the given record's ts; it reads no other field of the record.
    private final EntityDeletionOrUpdateAdapter<DalRequest> __deletionAdapterOfDalRequest;

    // Rewrites every column of the row whose ts equals the record's ts. It uses the same 60-slot
    // layout as the insertion adapter, plus one extra parameter for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter<DalRequest> __updateAdapterOfDalRequest;

    // Only stores the handle and creates the adapter objects. Each adapter supplies its SQL
    // through createQuery and its parameters through bind, and Room calls both when a public
    // method runs, so no statement executes while the DAO is being built.
    public DalRequestDao_Impl(RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfDalRequest = new EntityInsertionAdapter<DalRequest>(db) {
            @Override
            public String createQuery() {
                // Each placeholder position here is the index that the bind calls below write to:
                // ts is 1, event is 2, and sponsor_name is 60. Adding, removing or reordering a
                // column means changing this list, these bind indices, the UPDATE text, the update
                // bind indices and the column lookups in queryAll together.
                return "INSERT OR REPLACE INTO `dal_requests` (`ts`,`event`,`app_name`,`app_version`,`app_build`,`app_pillar`,`content_area`,`content_tier`,`content_id`,`content_cms`,`content_title`,`content_type`,`content_subsection1`,`content_subsection2`,`content_subsection3`,`content_subsection4`,`content_media_audioVideo`,`content_media_streamType`,`content_media_duration`,`content_media_type`,`content_media_show`,`content_media_genre`,`content_media_component`,`content_media_region`,`content_media_totalChapters`,`content_media_sport`,`content_keywords_tag`,`content_keywords_tags`,`content_keywords_concepts`,`device_id_uuid`,`device_id_gaid`,`device_os_name`,`device_os_version`,`device_geo_city`,`device_geo_region`,`device_geo_country`,`user_tier`,`user_consent`,`user_id_cbc`,`user_id_lr`,`user_id_cbcplus`,`user_experiment_id`,`user_experiment_variant`,`feature_name`,`referrer_campaign`,`session_ids`,`session_ts`,`player_playhead`,`player_mediaChapter_length`,`player_mediaChapter_position`,`player_mediaChapter_offset`,`player_mediaAd_playerName`,`player_mediaAd_length`,`player_mediaAd_name`,`player_mediaAd_id`,`player_mediaAd_podPosition`,`player_mediaAdBreak_offset`,`player_mediaAdBreak_name`,`player_mediaAdBreak_podIndex`,`sponsor_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DalRequest value) {
                // ts is a primitive long, so it has no null branch and is bound directly. It is
                // also the value that delete and update match on.
                stmt.bindLong(1, value.getTs());
                // Nullable string fields follow one pattern throughout: bind NULL when the getter
                // returns null, otherwise bind the value. bindString cannot take a null argument,
                // so the check has to come first.
                if (value.getEvent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEvent());
                }

                // App fills slots 3–6. A null App and an App whose four fields are all null
                // produce the same four NULLs, and queryAll turns both back into a null App.
                final App _tmpApp = value.getApp();
                if (_tmpApp != null) {
                    if (_tmpApp.getName() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpApp.getName());
                    }
                    if (_tmpApp.getVersion() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpApp.getVersion());
                    }
                    if (_tmpApp.getBuild() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpApp.getBuild());
                    }
                    if (_tmpApp.getPillar() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpApp.getPillar());
                    }
                } else {
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                }

                // Content covers slots 7–29: ten scalar strings at 7–16, the nested Media at 17–26
                // and the nested Keywords at 27–29. If Content is null, the whole range is set to
                // NULL in the else branch further down.
                final Content _tmpContent = value.getContent();
                if (_tmpContent != null) {
                    if (_tmpContent.getArea() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpContent.getArea());
                    }
                    if (_tmpContent.getTier() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpContent.getTier());
                    }
                    if (_tmpContent.getId() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpContent.getId());
                    }
                    if (_tmpContent.getCms() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpContent.getCms());
                    }
                    if (_tmpContent.getTitle() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpContent.getTitle());
                    }
                    if (_tmpContent.getType() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpContent.getType());
                    }
                    if (_tmpContent.getSubsection1() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpContent.getSubsection1());
                    }
                    if (_tmpContent.getSubsection2() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpContent.getSubsection2());
                    }
                    if (_tmpContent.getSubsection3() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpContent.getSubsection3());
                    }
                    if (_tmpContent.getSubsection4() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpContent.getSubsection4());
                    }

                    // Media fills 17–26. Most fields are strings, but duration goes through
                    // bindDouble at 19 and totalChapters through bindLong at 25. Those two columns
                    // must stay numeric for queryAll, which reads them with getDouble and getInt.
                    final Content.Media _tmpMedia = _tmpContent.getMedia();
                    if (_tmpMedia != null) {
                        if (_tmpMedia.getAudioVideo() == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, _tmpMedia.getAudioVideo());
                        }
                        if (_tmpMedia.getStreamType() == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, _tmpMedia.getStreamType());
                        }
                        if (_tmpMedia.getDuration() == null) {
                            stmt.bindNull(19);
                        } else {
                            // The null check above guarantees the boxed Double is non-null, so it
                            // can be unboxed here without a NullPointerException.
                            stmt.bindDouble(19, _tmpMedia.getDuration());
                        }
                        if (_tmpMedia.getType() == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, _tmpMedia.getType());
                        }
                        if (_tmpMedia.getShow() == null) {
                            stmt.bindNull(21);
                        } else {
                            stmt.bindString(21, _tmpMedia.getShow());
                        }
                        if (_tmpMedia.getGenre() == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, _tmpMedia.getGenre());
                        }
                        if (_tmpMedia.getComponent() == null) {
                            stmt.bindNull(23);
                        } else {
                            stmt.bindString(23, _tmpMedia.getComponent());
                        }
                        if (_tmpMedia.getRegion() == null) {
                            stmt.bindNull(24);
                        } else {
                            stmt.bindString(24, _tmpMedia.getRegion());
                        }
                        if (_tmpMedia.getTotalChapters() == null) {
                            stmt.bindNull(25);
                        } else {
                            // totalChapters is widened to long for binding. queryAll reads it back
                            // with getInt into an Integer.
                            stmt.bindLong(25, _tmpMedia.getTotalChapters());
                        }
                        if (_tmpMedia.getSport() == null) {
                            stmt.bindNull(26);
                        } else {
                            stmt.bindString(26, _tmpMedia.getSport());
                        }
                    } else {
                        stmt.bindNull(17);
                        stmt.bindNull(18);
                        stmt.bindNull(19);
                        stmt.bindNull(20);
                        stmt.bindNull(21);
                        stmt.bindNull(22);
                        stmt.bindNull(23);
                        stmt.bindNull(24);
                        stmt.bindNull(25);
                        stmt.bindNull(26);
                    }

                    // Keywords fills 27–29 by turning each list into one text value through
                    // Converters. The tag list uses fromStrings, while tags and concepts each use
                    // their own converter. If a converter returns null, that slot is bound as
                    // NULL.
                    final Content.Keywords _tmpKeywords = _tmpContent.getKeywords();
                    if (_tmpKeywords != null) {
                        // fromStrings is paired with Converters.toStrings in queryAll. Whatever
                        // text this produces must be text that toStrings turns back into the same
                        // list.
                        final String _tmp = Converters.INSTANCE.fromStrings(_tmpKeywords.getTag());
                        if (_tmp == null) {
                            stmt.bindNull(27);
                        } else {
                            stmt.bindString(27, _tmp);
                        }
                        // toStringTags is paired with fromStringTags in queryAll, where the column
                        // is turned back into a List of Content.Tags.
                        final String _tmp_1 = Converters.INSTANCE.toStringTags(_tmpKeywords.getTags());
                        if (_tmp_1 == null) {
                            stmt.bindNull(28);
                        } else {
                            stmt.bindString(28, _tmp_1);
                        }
                        // toStringConcepts is paired with fromStringConcepts in queryAll, which
                        // rebuilds the List of Content.Concepts.
                        final String _tmp_2 = Converters.INSTANCE.toStringConcepts(_tmpKeywords.getConcepts());
                        if (_tmp_2 == null) {
                            stmt.bindNull(29);
                        } else {
                            stmt.bindString(29, _tmp_2);
                        }
                    } else {
                        stmt.bindNull(27);
                        stmt.bindNull(28);
                        stmt.bindNull(29);
                    }
                } else {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }

                // Device spans 30–36 and is made of three independent parts: Id at 30–31, Os at
                // 32–33 and Geo at 34–36. Each part has its own null branch, so for example a
                // Device that has only an Os writes NULL to 30–31 and 34–36.
                final Device _tmpDevice = value.getDevice();
                if (_tmpDevice != null) {
                    // The two Device.Id strings go to slots 30 and 31, named uuid and gaid in the
                    // schema.
                    final Device.Id _tmpId = _tmpDevice.getId();
                    if (_tmpId != null) {
                        if (_tmpId.getUuid() == null) {
                            stmt.bindNull(30);
                        } else {
                            stmt.bindString(30, _tmpId.getUuid());
                        }
                        if (_tmpId.getGaid() == null) {
                            stmt.bindNull(31);
                        } else {
                            stmt.bindString(31, _tmpId.getGaid());
                        }
                    } else {
                        stmt.bindNull(30);
                        stmt.bindNull(31);
                    }

                    // Device.Os name and version go to slots 32 and 33.
                    final Device.Os _tmpOs = _tmpDevice.getOs();
                    if (_tmpOs != null) {
                        if (_tmpOs.getName() == null) {
                            stmt.bindNull(32);
                        } else {
                            stmt.bindString(32, _tmpOs.getName());
                        }
                        if (_tmpOs.getVersion() == null) {
                            stmt.bindNull(33);
                        } else {
                            stmt.bindString(33, _tmpOs.getVersion());
                        }
                    } else {
                        stmt.bindNull(32);
                        stmt.bindNull(33);
                    }

                    // Device.Geo city, region and country go to slots 34, 35 and 36.
                    final Device.Geo _tmpGeo = _tmpDevice.getGeo();
                    if (_tmpGeo != null) {
                        if (_tmpGeo.getCity() == null) {
                            stmt.bindNull(34);
                        } else {
                            stmt.bindString(34, _tmpGeo.getCity());
                        }
                        if (_tmpGeo.getRegion() == null) {
                            stmt.bindNull(35);
                        } else {
                            stmt.bindString(35, _tmpGeo.getRegion());
                        }
                        if (_tmpGeo.getCountry() == null) {
                            stmt.bindNull(36);
                        } else {
                            stmt.bindString(36, _tmpGeo.getCountry());
                        }
                    } else {
                        stmt.bindNull(34);
                        stmt.bindNull(35);
                        stmt.bindNull(36);
                    }
                } else {
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                }

                // User covers 37–43: tier at 37, consent at 38, the three User.Id strings at 39–41
                // and the Experiment lists at 42–43.
                final User _tmpUser = value.getUser();
                if (_tmpUser != null) {
                    if (_tmpUser.getTier() == null) {
                        stmt.bindNull(37);
                    } else {
                        stmt.bindString(37, _tmpUser.getTier());
                    }
                    if (_tmpUser.getConsent() == null) {
                        stmt.bindNull(38);
                    } else {
                        stmt.bindString(38, _tmpUser.getConsent());
                    }

                    // The three User.Id getters map in order to slots 39, 40 and 41. queryAll
                    // passes them to the User.Id constructor in the same order.
                    final User.Id _tmpId_1 = _tmpUser.getId();
                    if (_tmpId_1 != null) {
                        if (_tmpId_1.getCbc() == null) {
                            stmt.bindNull(39);
                        } else {
                            stmt.bindString(39, _tmpId_1.getCbc());
                        }
                        if (_tmpId_1.getLr() == null) {
                            stmt.bindNull(40);
                        } else {
                            stmt.bindString(40, _tmpId_1.getLr());
                        }
                        if (_tmpId_1.getCbcplus() == null) {
                            stmt.bindNull(41);
                        } else {
                            stmt.bindString(41, _tmpId_1.getCbcplus());
                        }
                    } else {
                        stmt.bindNull(39);
                        stmt.bindNull(40);
                        stmt.bindNull(41);
                    }

                    // Experiment id and variant are both lists of strings despite their singular
                    // names. Each is stored as one text column through fromStrings and read back
                    // through toStrings.
                    final User.Experiment _tmpExperiment = _tmpUser.getExperiment();
                    if (_tmpExperiment != null) {
                        final String _tmp_3 = Converters.INSTANCE.fromStrings(_tmpExperiment.getId());
                        if (_tmp_3 == null) {
                            stmt.bindNull(42);
                        } else {
                            stmt.bindString(42, _tmp_3);
                        }
                        final String _tmp_4 = Converters.INSTANCE.fromStrings(_tmpExperiment.getVariant());
                        if (_tmp_4 == null) {
                            stmt.bindNull(43);
                        } else {
                            stmt.bindString(43, _tmp_4);
                        }
                    } else {
                        stmt.bindNull(42);
                        stmt.bindNull(43);
                    }
                } else {
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                    stmt.bindNull(43);
                }

                // Feature has a single column, slot 44. A Feature whose name is null writes the
                // same NULL as a missing Feature, so both read back as a null Feature.
                final Feature _tmpFeature = value.getFeature();
                if (_tmpFeature != null) {
                    if (_tmpFeature.getName() == null) {
                        stmt.bindNull(44);
                    } else {
                        stmt.bindString(44, _tmpFeature.getName());
                    }
                } else {
                    stmt.bindNull(44);
                }

                // Referrer has only its campaign, at slot 45. As with Feature, a Referrer whose
                // campaign is null reads back as a null Referrer.
                final Referrer _tmpReferrer = value.getReferrer();
                if (_tmpReferrer != null) {
                    if (_tmpReferrer.getCampaign() == null) {
                        stmt.bindNull(45);
                    } else {
                        stmt.bindString(45, _tmpReferrer.getCampaign());
                    }
                } else {
                    stmt.bindNull(45);
                }

                // Session fills 46–47: the ids list becomes one text column through fromStrings,
                // and the session's own nullable ts is stored as a long. This ts is separate from
                // the record's key ts in slot 1.
                final Session _tmpSession = value.getSession();
                if (_tmpSession != null) {
                    final String _tmp_5 = Converters.INSTANCE.fromStrings(_tmpSession.getIds());
                    if (_tmp_5 == null) {
                        stmt.bindNull(46);
                    } else {
                        stmt.bindString(46, _tmp_5);
                    }
                    if (_tmpSession.getTs() == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindLong(47, _tmpSession.getTs());
                    }
                } else {
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                }

                // Player spans 48–59: playhead at 48, MediaChapter at 49–51, MediaAd at 52–56 and
                // MediaAdBreak at 57–59. Each sub-object is checked for null separately.
                final Player _tmpPlayer = value.getPlayer();
                if (_tmpPlayer != null) {
                    if (_tmpPlayer.getPlayhead() == null) {
                        stmt.bindNull(48);
                    } else {
                        stmt.bindLong(48, _tmpPlayer.getPlayhead());
                    }

                    // MediaChapter length is a double, while position and offset are integers
                    // bound as longs. queryAll reads position with getInt and offset with getLong.
                    final Player.MediaChapter _tmpMediaChapter = _tmpPlayer.getMediaChapter();
                    if (_tmpMediaChapter != null) {
                        if (_tmpMediaChapter.getLength() == null) {
                            stmt.bindNull(49);
                        } else {
                            stmt.bindDouble(49, _tmpMediaChapter.getLength());
                        }
                        if (_tmpMediaChapter.getPosition() == null) {
                            stmt.bindNull(50);
                        } else {
                            stmt.bindLong(50, _tmpMediaChapter.getPosition());
                        }
                        if (_tmpMediaChapter.getOffset() == null) {
                            stmt.bindNull(51);
                        } else {
                            stmt.bindLong(51, _tmpMediaChapter.getOffset());
                        }
                    } else {
                        stmt.bindNull(49);
                        stmt.bindNull(50);
                        stmt.bindNull(51);
                    }

                    // MediaAd puts its strings at 52, 54 and 55, its length as a double at 53 and
                    // its pod position at 56.
                    final Player.MediaAd _tmpMediaAd = _tmpPlayer.getMediaAd();
                    if (_tmpMediaAd != null) {
                        if (_tmpMediaAd.getPlayerName() == null) {
                            stmt.bindNull(52);
                        } else {
                            stmt.bindString(52, _tmpMediaAd.getPlayerName());
                        }
                        if (_tmpMediaAd.getLength() == null) {
                            stmt.bindNull(53);
                        } else {
                            stmt.bindDouble(53, _tmpMediaAd.getLength());
                        }
                        if (_tmpMediaAd.getName() == null) {
                            stmt.bindNull(54);
                        } else {
                            stmt.bindString(54, _tmpMediaAd.getName());
                        }
                        if (_tmpMediaAd.getId() == null) {
                            stmt.bindNull(55);
                        } else {
                            stmt.bindString(55, _tmpMediaAd.getId());
                        }
                        if (_tmpMediaAd.getPodPosition() == null) {
                            stmt.bindNull(56);
                        } else {
                            stmt.bindLong(56, _tmpMediaAd.getPodPosition());
                        }
                    } else {
                        stmt.bindNull(52);
                        stmt.bindNull(53);
                        stmt.bindNull(54);
                        stmt.bindNull(55);
                        stmt.bindNull(56);
                    }

                    // MediaAdBreak stores offset at 57, name at 58 and pod index at 59.
                    final Player.MediaAdBreak _tmpMediaAdBreak = _tmpPlayer.getMediaAdBreak();
                    if (_tmpMediaAdBreak != null) {
                        if (_tmpMediaAdBreak.getOffset() == null) {
                            stmt.bindNull(57);
                        } else {
                            stmt.bindLong(57, _tmpMediaAdBreak.getOffset());
                        }
                        if (_tmpMediaAdBreak.getName() == null) {
                            stmt.bindNull(58);
                        } else {
                            stmt.bindString(58, _tmpMediaAdBreak.getName());
                        }
                        if (_tmpMediaAdBreak.getPodIndex() == null) {
                            stmt.bindNull(59);
                        } else {
                            stmt.bindLong(59, _tmpMediaAdBreak.getPodIndex());
                        }
                    } else {
                        stmt.bindNull(57);
                        stmt.bindNull(58);
                        stmt.bindNull(59);
                    }
                } else {
                    stmt.bindNull(48);
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                    stmt.bindNull(59);
                }

                // Sponsor name is the last placeholder, slot 60. This completes the parameter list
                // for INSERT, and for UPDATE it completes the SET list.
                final Sponsor _tmpSponsor = value.getSponsor();
                if (_tmpSponsor != null) {
                    if (_tmpSponsor.getName() == null) {
                        stmt.bindNull(60);
                    } else {
                        stmt.bindString(60, _tmpSponsor.getName());
                    }
                } else {
                    stmt.bindNull(60);
                }
            }
        };
        // Delete adapter: only the record's ts takes part in the statement. For example, deleting
        // a record with ts 1700 removes the stored row with ts 1700 even if every other field of
        // the record passed in is different.
        this.__deletionAdapterOfDalRequest = new EntityDeletionOrUpdateAdapter<DalRequest>(db) {
            @Override
            public String createQuery() {
                // There is no other filter, so any row whose ts equals the bound value is removed.
                return "DELETE FROM `dal_requests` WHERE `ts` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DalRequest value) {
                // The only parameter; the deletion statement has a single placeholder.
                stmt.bindLong(1, value.getTs());
            }
        };
        // Update adapter: finds rows by ts and overwrites all 60 columns with the record's current
        // values.
        this.__updateAdapterOfDalRequest = new EntityDeletionOrUpdateAdapter<DalRequest>(db) {
            @Override
            public String createQuery() {
                // There are 61 placeholders: the 60 SET values in the same order as the insert
                // columns, then the ts in the WHERE clause. With UPDATE OR REPLACE, if the new
                // values clash with a unique constraint on some other row, SQLite deletes that
                // other row instead of failing the update.
                return "UPDATE OR REPLACE `dal_requests` SET `ts` = ?,`event` = ?,`app_name` = ?,`app_version` = ?,`app_build` = ?,`app_pillar` = ?,`content_area` = ?,`content_tier` = ?,`content_id` = ?,`content_cms` = ?,`content_title` = ?,`content_type` = ?,`content_subsection1` = ?,`content_subsection2` = ?,`content_subsection3` = ?,`content_subsection4` = ?,`content_media_audioVideo` = ?,`content_media_streamType` = ?,`content_media_duration` = ?,`content_media_type` = ?,`content_media_show` = ?,`content_media_genre` = ?,`content_media_component` = ?,`content_media_region` = ?,`content_media_totalChapters` = ?,`content_media_sport` = ?,`content_keywords_tag` = ?,`content_keywords_tags` = ?,`content_keywords_concepts` = ?,`device_id_uuid` = ?,`device_id_gaid` = ?,`device_os_name` = ?,`device_os_version` = ?,`device_geo_city` = ?,`device_geo_region` = ?,`device_geo_country` = ?,`user_tier` = ?,`user_consent` = ?,`user_id_cbc` = ?,`user_id_lr` = ?,`user_id_cbcplus` = ?,`user_experiment_id` = ?,`user_experiment_variant` = ?,`feature_name` = ?,`referrer_campaign` = ?,`session_ids` = ?,`session_ts` = ?,`player_playhead` = ?,`player_mediaChapter_length` = ?,`player_mediaChapter_position` = ?,`player_mediaChapter_offset` = ?,`player_mediaAd_playerName` = ?,`player_mediaAd_length` = ?,`player_mediaAd_name` = ?,`player_mediaAd_id` = ?,`player_mediaAd_podPosition` = ?,`player_mediaAdBreak_offset` = ?,`player_mediaAdBreak_name` = ?,`player_mediaAdBreak_podIndex` = ?,`sponsor_name` = ? WHERE `ts` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DalRequest value) {
                stmt.bindLong(1, value.getTs());
                if (value.getEvent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEvent());
                }

                // Same App layout as the insert bind, slots 3–6. The insert and update blocks have
                // to stay identical so that a row written either way decodes the same in queryAll.
                final App _tmpApp = value.getApp();
                if (_tmpApp != null) {
                    if (_tmpApp.getName() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpApp.getName());
                    }
                    if (_tmpApp.getVersion() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpApp.getVersion());
                    }
                    if (_tmpApp.getBuild() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpApp.getBuild());
                    }
                    if (_tmpApp.getPillar() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpApp.getPillar());
                    }
                } else {
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                }

                // Content again covers 7–29 with Media at 17–26 and Keywords at 27–29. A null
                // Content clears all 23 slots, so an update can erase previously stored content
                // fields.
                final Content _tmpContent = value.getContent();
                if (_tmpContent != null) {
                    if (_tmpContent.getArea() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpContent.getArea());
                    }
                    if (_tmpContent.getTier() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpContent.getTier());
                    }
                    if (_tmpContent.getId() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpContent.getId());
                    }
                    if (_tmpContent.getCms() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpContent.getCms());
                    }
                    if (_tmpContent.getTitle() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpContent.getTitle());
                    }
                    if (_tmpContent.getType() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpContent.getType());
                    }
                    if (_tmpContent.getSubsection1() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpContent.getSubsection1());
                    }
                    if (_tmpContent.getSubsection2() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpContent.getSubsection2());
                    }
                    if (_tmpContent.getSubsection3() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpContent.getSubsection3());
                    }
                    if (_tmpContent.getSubsection4() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpContent.getSubsection4());
                    }

                    // Because update rewrites every column, a record whose Media is now null sets
                    // the stored media columns to NULL instead of leaving their old values.
                    final Content.Media _tmpMedia = _tmpContent.getMedia();
                    if (_tmpMedia != null) {
                        if (_tmpMedia.getAudioVideo() == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, _tmpMedia.getAudioVideo());
                        }
                        if (_tmpMedia.getStreamType() == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, _tmpMedia.getStreamType());
                        }
                        if (_tmpMedia.getDuration() == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindDouble(19, _tmpMedia.getDuration());
                        }
                        if (_tmpMedia.getType() == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, _tmpMedia.getType());
                        }
                        if (_tmpMedia.getShow() == null) {
                            stmt.bindNull(21);
                        } else {
                            stmt.bindString(21, _tmpMedia.getShow());
                        }
                        if (_tmpMedia.getGenre() == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, _tmpMedia.getGenre());
                        }
                        if (_tmpMedia.getComponent() == null) {
                            stmt.bindNull(23);
                        } else {
                            stmt.bindString(23, _tmpMedia.getComponent());
                        }
                        if (_tmpMedia.getRegion() == null) {
                            stmt.bindNull(24);
                        } else {
                            stmt.bindString(24, _tmpMedia.getRegion());
                        }
                        if (_tmpMedia.getTotalChapters() == null) {
                            stmt.bindNull(25);
                        } else {
                            stmt.bindLong(25, _tmpMedia.getTotalChapters());
                        }
                        if (_tmpMedia.getSport() == null) {
                            stmt.bindNull(26);
                        } else {
                            stmt.bindString(26, _tmpMedia.getSport());
                        }
                    } else {
                        stmt.bindNull(17);
                        stmt.bindNull(18);
                        stmt.bindNull(19);
                        stmt.bindNull(20);
                        stmt.bindNull(21);
                        stmt.bindNull(22);
                        stmt.bindNull(23);
                        stmt.bindNull(24);
                        stmt.bindNull(25);
                        stmt.bindNull(26);
                    }

                    // The keyword lists go through the same three converters as on insert, so an
                    // updated row keeps the same text format that queryAll expects.
                    final Content.Keywords _tmpKeywords = _tmpContent.getKeywords();
                    if (_tmpKeywords != null) {
                        final String _tmp = Converters.INSTANCE.fromStrings(_tmpKeywords.getTag());
                        if (_tmp == null) {
                            stmt.bindNull(27);
                        } else {
                            stmt.bindString(27, _tmp);
                        }
                        final String _tmp_1 = Converters.INSTANCE.toStringTags(_tmpKeywords.getTags());
                        if (_tmp_1 == null) {
                            stmt.bindNull(28);
                        } else {
                            stmt.bindString(28, _tmp_1);
                        }
                        final String _tmp_2 = Converters.INSTANCE.toStringConcepts(_tmpKeywords.getConcepts());
                        if (_tmp_2 == null) {
                            stmt.bindNull(29);
                        } else {
                            stmt.bindString(29, _tmp_2);
                        }
                    } else {
                        stmt.bindNull(27);
                        stmt.bindNull(28);
                        stmt.bindNull(29);
                    }
                } else {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }

                // Device slots 30–36 use the same three independent sub-objects as the insert
                // bind.
                final Device _tmpDevice = value.getDevice();
                if (_tmpDevice != null) {
                    final Device.Id _tmpId = _tmpDevice.getId();
                    if (_tmpId != null) {
                        if (_tmpId.getUuid() == null) {
                            stmt.bindNull(30);
                        } else {
                            stmt.bindString(30, _tmpId.getUuid());
                        }
                        if (_tmpId.getGaid() == null) {
                            stmt.bindNull(31);
                        } else {
                            stmt.bindString(31, _tmpId.getGaid());
                        }
                    } else {
                        stmt.bindNull(30);
                        stmt.bindNull(31);
                    }

                    final Device.Os _tmpOs = _tmpDevice.getOs();
                    if (_tmpOs != null) {
                        if (_tmpOs.getName() == null) {
                            stmt.bindNull(32);
                        } else {
                            stmt.bindString(32, _tmpOs.getName());
                        }
                        if (_tmpOs.getVersion() == null) {
                            stmt.bindNull(33);
                        } else {
                            stmt.bindString(33, _tmpOs.getVersion());
                        }
                    } else {
                        stmt.bindNull(32);
                        stmt.bindNull(33);
                    }

                    final Device.Geo _tmpGeo = _tmpDevice.getGeo();
                    if (_tmpGeo != null) {
                        if (_tmpGeo.getCity() == null) {
                            stmt.bindNull(34);
                        } else {
                            stmt.bindString(34, _tmpGeo.getCity());
                        }
                        if (_tmpGeo.getRegion() == null) {
                            stmt.bindNull(35);
                        } else {
                            stmt.bindString(35, _tmpGeo.getRegion());
                        }
                        if (_tmpGeo.getCountry() == null) {
                            stmt.bindNull(36);
                        } else {
                            stmt.bindString(36, _tmpGeo.getCountry());
                        }
                    } else {
                        stmt.bindNull(34);
                        stmt.bindNull(35);
                        stmt.bindNull(36);
                    }
                } else {
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                }

                // User slots 37–43. Experiment id and variant pass through fromStrings here as
                // well.
                final User _tmpUser = value.getUser();
                if (_tmpUser != null) {
                    if (_tmpUser.getTier() == null) {
                        stmt.bindNull(37);
                    } else {
                        stmt.bindString(37, _tmpUser.getTier());
                    }
                    if (_tmpUser.getConsent() == null) {
                        stmt.bindNull(38);
                    } else {
                        stmt.bindString(38, _tmpUser.getConsent());
                    }

                    final User.Id _tmpId_1 = _tmpUser.getId();
                    if (_tmpId_1 != null) {
                        if (_tmpId_1.getCbc() == null) {
                            stmt.bindNull(39);
                        } else {
                            stmt.bindString(39, _tmpId_1.getCbc());
                        }
                        if (_tmpId_1.getLr() == null) {
                            stmt.bindNull(40);
                        } else {
                            stmt.bindString(40, _tmpId_1.getLr());
                        }
                        if (_tmpId_1.getCbcplus() == null) {
                            stmt.bindNull(41);
                        } else {
                            stmt.bindString(41, _tmpId_1.getCbcplus());
                        }
                    } else {
                        stmt.bindNull(39);
                        stmt.bindNull(40);
                        stmt.bindNull(41);
                    }

                    final User.Experiment _tmpExperiment = _tmpUser.getExperiment();
                    if (_tmpExperiment != null) {
                        final String _tmp_3 = Converters.INSTANCE.fromStrings(_tmpExperiment.getId());
                        if (_tmp_3 == null) {
                            stmt.bindNull(42);
                        } else {
                            stmt.bindString(42, _tmp_3);
                        }
                        final String _tmp_4 = Converters.INSTANCE.fromStrings(_tmpExperiment.getVariant());
                        if (_tmp_4 == null) {
                            stmt.bindNull(43);
                        } else {
                            stmt.bindString(43, _tmp_4);
                        }
                    } else {
                        stmt.bindNull(42);
                        stmt.bindNull(43);
                    }
                } else {
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                    stmt.bindNull(43);
                }

                final Feature _tmpFeature = value.getFeature();
                if (_tmpFeature != null) {
                    if (_tmpFeature.getName() == null) {
                        stmt.bindNull(44);
                    } else {
                        stmt.bindString(44, _tmpFeature.getName());
                    }
                } else {
                    stmt.bindNull(44);
                }

                final Referrer _tmpReferrer = value.getReferrer();
                if (_tmpReferrer != null) {
                    if (_tmpReferrer.getCampaign() == null) {
                        stmt.bindNull(45);
                    } else {
                        stmt.bindString(45, _tmpReferrer.getCampaign());
                    }
                } else {
                    stmt.bindNull(45);
                }

                // Session ids go through fromStrings into slot 46, and the nullable session ts
                // goes into slot 47, matching the insert layout.
                final Session _tmpSession = value.getSession();
                if (_tmpSession != null) {
                    final String _tmp_5 = Converters.INSTANCE.fromStrings(_tmpSession.getIds());
                    if (_tmp_5 == null) {
                        stmt.bindNull(46);
                    } else {
                        stmt.bindString(46, _tmp_5);
                    }
                    if (_tmpSession.getTs() == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindLong(47, _tmpSession.getTs());
                    }
                } else {
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                }

                // Player slots 48–59 with the same nested MediaChapter, MediaAd and MediaAdBreak
                // layout as on insert.
                final Player _tmpPlayer = value.getPlayer();
                if (_tmpPlayer != null) {
                    if (_tmpPlayer.getPlayhead() == null) {
                        stmt.bindNull(48);
                    } else {
                        stmt.bindLong(48, _tmpPlayer.getPlayhead());
                    }

                    final Player.MediaChapter _tmpMediaChapter = _tmpPlayer.getMediaChapter();
                    if (_tmpMediaChapter != null) {
                        if (_tmpMediaChapter.getLength() == null) {
                            stmt.bindNull(49);
                        } else {
                            stmt.bindDouble(49, _tmpMediaChapter.getLength());
                        }
                        if (_tmpMediaChapter.getPosition() == null) {
                            stmt.bindNull(50);
                        } else {
                            stmt.bindLong(50, _tmpMediaChapter.getPosition());
                        }
                        if (_tmpMediaChapter.getOffset() == null) {
                            stmt.bindNull(51);
                        } else {
                            stmt.bindLong(51, _tmpMediaChapter.getOffset());
                        }
                    } else {
                        stmt.bindNull(49);
                        stmt.bindNull(50);
                        stmt.bindNull(51);
                    }

                    final Player.MediaAd _tmpMediaAd = _tmpPlayer.getMediaAd();
                    if (_tmpMediaAd != null) {
                        if (_tmpMediaAd.getPlayerName() == null) {
                            stmt.bindNull(52);
                        } else {
                            stmt.bindString(52, _tmpMediaAd.getPlayerName());
                        }
                        if (_tmpMediaAd.getLength() == null) {
                            stmt.bindNull(53);
                        } else {
                            stmt.bindDouble(53, _tmpMediaAd.getLength());
                        }
                        if (_tmpMediaAd.getName() == null) {
                            stmt.bindNull(54);
                        } else {
                            stmt.bindString(54, _tmpMediaAd.getName());
                        }
                        if (_tmpMediaAd.getId() == null) {
                            stmt.bindNull(55);
                        } else {
                            stmt.bindString(55, _tmpMediaAd.getId());
                        }
                        if (_tmpMediaAd.getPodPosition() == null) {
                            stmt.bindNull(56);
                        } else {
                            stmt.bindLong(56, _tmpMediaAd.getPodPosition());
                        }
                    } else {
                        stmt.bindNull(52);
                        stmt.bindNull(53);
                        stmt.bindNull(54);
                        stmt.bindNull(55);
                        stmt.bindNull(56);
                    }

                    final Player.MediaAdBreak _tmpMediaAdBreak = _tmpPlayer.getMediaAdBreak();
                    if (_tmpMediaAdBreak != null) {
                        if (_tmpMediaAdBreak.getOffset() == null) {
                            stmt.bindNull(57);
                        } else {
                            stmt.bindLong(57, _tmpMediaAdBreak.getOffset());
                        }
                        if (_tmpMediaAdBreak.getName() == null) {
                            stmt.bindNull(58);
                        } else {
                            stmt.bindString(58, _tmpMediaAdBreak.getName());
                        }
                        if (_tmpMediaAdBreak.getPodIndex() == null) {
                            stmt.bindNull(59);
                        } else {
                            stmt.bindLong(59, _tmpMediaAdBreak.getPodIndex());
                        }
                    } else {
                        stmt.bindNull(57);
                        stmt.bindNull(58);
                        stmt.bindNull(59);
                    }
                } else {
                    stmt.bindNull(48);
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                    stmt.bindNull(59);
                }

                // Sponsor is slot 60, the last SET value before the WHERE parameter.
                final Sponsor _tmpSponsor = value.getSponsor();
                if (_tmpSponsor != null) {
                    if (_tmpSponsor.getName() == null) {
                        stmt.bindNull(60);
                    } else {
                        stmt.bindString(60, _tmpSponsor.getName());
                    }
                } else {
                    stmt.bindNull(60);
                }
                // Parameter 61 is the WHERE ts. For example, a record with ts 1700 produces SET ts
                // = 1700 … WHERE ts = 1700. If no row has that ts, nothing is changed and the
                // update count is 0; no row is inserted.
                stmt.bindLong(61, value.getTs());
            }
        };
    }

    // Inserts one record and returns the row id that the insertion reports. Because the statement
    // uses INSERT OR REPLACE, a conflicting old row is replaced and the id belongs to the row just
    // written.
    @Override
    public long insert(final DalRequest t) {
        // A Room check that runs before any blocking work. It throws if this blocking call is made
        // from inside a suspending transaction on this database that the current thread does not
        // own.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // If binding or executing throws, setTransactionSuccessful is skipped. endTransaction in
        // the finally block then rolls back and the exception reaches the caller.
        try {
            long _result = __insertionAdapterOfDalRequest.insertAndReturnId(t);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    // Inserts the whole list inside one transaction and returns one row id per record, in list
    // order. If any record fails, the earlier ones in the same call are rolled back too. An empty
    // list returns an empty id list.
    @Override
    public List<Long> insert(final List<? extends DalRequest> t) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfDalRequest.insertAndReturnIdsList(t);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    // Deletes the row matching the record's ts. It returns the number of rows removed: 0 when
    // nothing matches, and otherwise the count the statement reports.
    @Override
    public int delete(final DalRequest t) {
        db.assertNotSuspendingTransaction();
        // The count starts at 0 and is only added to inside the try block, so a failing delete
        // propagates its exception instead of returning a count.
        int _total = 0;
        db.beginTransaction();
        try {
            _total += __deletionAdapterOfDalRequest.handle(t);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    // Deletes each record in turn within one transaction. handleMultiple adds up the per-record
    // counts; for example, three records where only two ts values are stored gives 2. A failure on
    // any record rolls back the deletions made earlier in the call.
    @Override
    public int delete(final List<? extends DalRequest> t) {
        db.assertNotSuspendingTransaction();
        int _total = 0;
        db.beginTransaction();
        try {
            _total += __deletionAdapterOfDalRequest.handleMultiple(t);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    // Rewrites the row whose ts matches the record. It returns the number of rows changed, 0 when
    // no such row exists, and it does not insert a missing row.
    @Override
    public int update(final DalRequest t) {
        db.assertNotSuspendingTransaction();
        int _total = 0;
        db.beginTransaction();
        try {
            _total += __updateAdapterOfDalRequest.handle(t);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    // Updates every record in the list within one transaction and returns the summed count of
    // changed rows. An empty list returns 0.
    @Override
    public int update(final List<? extends DalRequest> t) {
        db.assertNotSuspendingTransaction();
        int _total = 0;
        db.beginTransaction();
        try {
            _total += __updateAdapterOfDalRequest.handleMultiple(t);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    // Loads every stored row as a DalRequest. The query has no ORDER BY, so the order of the list
    // is whatever order SQLite returns, and it is read outside any explicit transaction.
    @Override
    public List<DalRequest> queryAll() {
        // The line breaks and indentation inside the text do not change the query; SQLite ignores
        // the extra whitespace.
        final String _sql = "\n"
                + "        SELECT *\n"
                + "        FROM dal_requests\n"
                + "    ";
        // Takes a query object from Room's pool with zero bind arguments. It must go back to the
        // pool through release, which the finally block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        // The false argument asks Room not to copy the cursor, and the null argument means the
        // query cannot be cancelled through a signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // All 60 column positions are looked up by name once, before the row loop, so the loop
            // only does index-based reads. If any named column is missing from the result,
            // getColumnIndexOrThrow throws and no list is returned.
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
            final int _cursorIndexOfBuild = CursorUtil.getColumnIndexOrThrow(_cursor, "app_build");
            final int _cursorIndexOfPillar = CursorUtil.getColumnIndexOrThrow(_cursor, "app_pillar");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "content_area");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "content_tier");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
            final int _cursorIndexOfCms = CursorUtil.getColumnIndexOrThrow(_cursor, "content_cms");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            final int _cursorIndexOfSubsection1 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_subsection1");
            final int _cursorIndexOfSubsection2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_subsection2");
            final int _cursorIndexOfSubsection3 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_subsection3");
            final int _cursorIndexOfSubsection4 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_subsection4");
            final int _cursorIndexOfAudioVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "content_media_audioVideo");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_media_streamType");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "content_media_duration");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_media_type");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "content_media_show");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "content_media_genre");
            final int _cursorIndexOfComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "content_media_component");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_media_region");
            final int _cursorIndexOfTotalChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "content_media_totalChapters");
            final int _cursorIndexOfSport = CursorUtil.getColumnIndexOrThrow(_cursor, "content_media_sport");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "content_keywords_tag");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "content_keywords_tags");
            final int _cursorIndexOfConcepts = CursorUtil.getColumnIndexOrThrow(_cursor, "content_keywords_concepts");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id_uuid");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id_gaid");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "device_os_name");
            final int _cursorIndexOfVersion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "device_os_version");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "device_geo_city");
            final int _cursorIndexOfRegion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "device_geo_region");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "device_geo_country");
            final int _cursorIndexOfTier_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_tier");
            final int _cursorIndexOfConsent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_consent");
            final int _cursorIndexOfCbc = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id_cbc");
            final int _cursorIndexOfLr = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id_lr");
            final int _cursorIndexOfCbcplus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id_cbcplus");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_experiment_id");
            final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "user_experiment_variant");
            final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_name");
            final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer_campaign");
            final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "session_ids");
            final int _cursorIndexOfTs_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "session_ts");
            final int _cursorIndexOfPlayhead = CursorUtil.getColumnIndexOrThrow(_cursor, "player_playhead");
            final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaChapter_length");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaChapter_position");
            final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaChapter_offset");
            final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaAd_playerName");
            final int _cursorIndexOfLength_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaAd_length");
            final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaAd_name");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaAd_id");
            final int _cursorIndexOfPodPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaAd_podPosition");
            final int _cursorIndexOfOffset_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaAdBreak_offset");
            final int _cursorIndexOfName_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaAdBreak_name");
            final int _cursorIndexOfPodIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "player_mediaAdBreak_podIndex");
            final int _cursorIndexOfName_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor_name");
            // Sized from the cursor's row count to avoid growing while rows are added. An empty
            // table returns an empty list, not null.
            final List<DalRequest> _result = new ArrayList<DalRequest>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DalRequest _item;
                final long _tmpTs;
                // The key is read as a primitive long without a null check, which matches how it
                // is bound on write: as a long with no NULL branch.
                _tmpTs = _cursor.getLong(_cursorIndexOfTs);
                final String _tmpEvent;
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmpEvent = null;
                } else {
                    _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
                }
                final App _tmpApp;
                // App is rebuilt only if at least one of its four columns is non-null, and
                // otherwise it is null. For example, app_name "x" with the other three NULL gives
                // App("x", null, null, null).
                if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfBuild) && _cursor.isNull(_cursorIndexOfPillar))) {
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpVersion;
                    if (_cursor.isNull(_cursorIndexOfVersion)) {
                        _tmpVersion = null;
                    } else {
                        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                    }
                    final String _tmpBuild;
                    if (_cursor.isNull(_cursorIndexOfBuild)) {
                        _tmpBuild = null;
                    } else {
                        _tmpBuild = _cursor.getString(_cursorIndexOfBuild);
                    }
                    final String _tmpPillar;
                    if (_cursor.isNull(_cursorIndexOfPillar)) {
                        _tmpPillar = null;
                    } else {
                        _tmpPillar = _cursor.getString(_cursorIndexOfPillar);
                    }
                    _tmpApp = new App(_tmpName,_tmpVersion,_tmpBuild,_tmpPillar);
                } else {
                    _tmpApp = null;
                }
                final Content _tmpContent;
                // The Content test covers all 23 columns from 7 to 29, including the nested Media
                // and Keywords columns. So a row whose only non-null content value is a media
                // duration of 12.5 still yields a Content with null scalar fields and a Media
                // holding 12.5.
                if (!(_cursor.isNull(_cursorIndexOfArea) && _cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCms) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubsection1) && _cursor.isNull(_cursorIndexOfSubsection2) && _cursor.isNull(_cursorIndexOfSubsection3) && _cursor.isNull(_cursorIndexOfSubsection4) && _cursor.isNull(_cursorIndexOfAudioVideo) && _cursor.isNull(_cursorIndexOfStreamType) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfShow) && _cursor.isNull(_cursorIndexOfGenre) && _cursor.isNull(_cursorIndexOfComponent) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTotalChapters) && _cursor.isNull(_cursorIndexOfSport) && _cursor.isNull(_cursorIndexOfTag) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfConcepts))) {
                    final String _tmpArea;
                    if (_cursor.isNull(_cursorIndexOfArea)) {
                        _tmpArea = null;
                    } else {
                        _tmpArea = _cursor.getString(_cursorIndexOfArea);
                    }
                    final String _tmpTier;
                    if (_cursor.isNull(_cursorIndexOfTier)) {
                        _tmpTier = null;
                    } else {
                        _tmpTier = _cursor.getString(_cursorIndexOfTier);
                    }
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpCms;
                    if (_cursor.isNull(_cursorIndexOfCms)) {
                        _tmpCms = null;
                    } else {
                        _tmpCms = _cursor.getString(_cursorIndexOfCms);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpSubsection1;
                    if (_cursor.isNull(_cursorIndexOfSubsection1)) {
                        _tmpSubsection1 = null;
                    } else {
                        _tmpSubsection1 = _cursor.getString(_cursorIndexOfSubsection1);
                    }
                    final String _tmpSubsection2;
                    if (_cursor.isNull(_cursorIndexOfSubsection2)) {
                        _tmpSubsection2 = null;
                    } else {
                        _tmpSubsection2 = _cursor.getString(_cursorIndexOfSubsection2);
                    }
                    final String _tmpSubsection3;
                    if (_cursor.isNull(_cursorIndexOfSubsection3)) {
                        _tmpSubsection3 = null;
                    } else {
                        _tmpSubsection3 = _cursor.getString(_cursorIndexOfSubsection3);
                    }
                    final String _tmpSubsection4;
                    if (_cursor.isNull(_cursorIndexOfSubsection4)) {
                        _tmpSubsection4 = null;
                    } else {
                        _tmpSubsection4 = _cursor.getString(_cursorIndexOfSubsection4);
                    }
                    final Content.Media _tmpMedia;
                    // Media is built only when one of its ten columns is non-null, so a Content
                    // written without Media reads back with a null media field.
                    if (!(_cursor.isNull(_cursorIndexOfAudioVideo) && _cursor.isNull(_cursorIndexOfStreamType) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfShow) && _cursor.isNull(_cursorIndexOfGenre) && _cursor.isNull(_cursorIndexOfComponent) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfTotalChapters) && _cursor.isNull(_cursorIndexOfSport))) {
                        final String _tmpAudioVideo;
                        if (_cursor.isNull(_cursorIndexOfAudioVideo)) {
                            _tmpAudioVideo = null;
                        } else {
                            _tmpAudioVideo = _cursor.getString(_cursorIndexOfAudioVideo);
                        }
                        final String _tmpStreamType;
                        if (_cursor.isNull(_cursorIndexOfStreamType)) {
                            _tmpStreamType = null;
                        } else {
                            _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
                        }
                        // Numeric media columns are read into boxed types so that a SQL NULL
                        // becomes a Java null rather than 0.
                        final Double _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
                        }
                        final String _tmpType_1;
                        if (_cursor.isNull(_cursorIndexOfType_1)) {
                            _tmpType_1 = null;
                        } else {
                            _tmpType_1 = _cursor.getString(_cursorIndexOfType_1);
                        }
                        final String _tmpShow;
                        if (_cursor.isNull(_cursorIndexOfShow)) {
                            _tmpShow = null;
                        } else {
                            _tmpShow = _cursor.getString(_cursorIndexOfShow);
                        }
                        final String _tmpGenre;
                        if (_cursor.isNull(_cursorIndexOfGenre)) {
                            _tmpGenre = null;
                        } else {
                            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                        }
                        final String _tmpComponent;
                        if (_cursor.isNull(_cursorIndexOfComponent)) {
                            _tmpComponent = null;
                        } else {
                            _tmpComponent = _cursor.getString(_cursorIndexOfComponent);
                        }
                        final String _tmpRegion;
                        if (_cursor.isNull(_cursorIndexOfRegion)) {
                            _tmpRegion = null;
                        } else {
                            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                        }
                        final Integer _tmpTotalChapters;
                        if (_cursor.isNull(_cursorIndexOfTotalChapters)) {
                            _tmpTotalChapters = null;
                        } else {
                            // getInt is used even though the write side used bindLong. The column
                            // holds the integer that was bound, and it is narrowed back to int
                            // here.
                            _tmpTotalChapters = _cursor.getInt(_cursorIndexOfTotalChapters);
                        }
                        final String _tmpSport;
                        if (_cursor.isNull(_cursorIndexOfSport)) {
                            _tmpSport = null;
                        } else {
                            _tmpSport = _cursor.getString(_cursorIndexOfSport);
                        }
                        // The Media constructor arguments follow the same order as the media
                        // columns 17–26.
                        _tmpMedia = new Content.Media(_tmpAudioVideo,_tmpStreamType,_tmpDuration,_tmpType_1,_tmpShow,_tmpGenre,_tmpComponent,_tmpRegion,_tmpTotalChapters,_tmpSport);
                    } else {
                        _tmpMedia = null;
                    }
                    final Content.Keywords _tmpKeywords;
                    // Keywords is rebuilt if any of its three text columns is non-null. Every list
                    // column is then passed through its converter, including one that is NULL
                    // while a sibling column has a value.
                    if (!(_cursor.isNull(_cursorIndexOfTag) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfConcepts))) {
                        final String _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        // toStrings reverses the fromStrings call used on write. A NULL column
                        // reaches it as null, and the list it produces in that case depends on
                        // Converters.
                        final List<String> _tmp = Converters.INSTANCE.toStrings(_tmpTag);
                        final String _tmpTags;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        }
                        // fromStringTags reverses toStringTags from the write side and produces
                        // the List of Content.Tags.
                        final List<Content.Tags> _tmp_1 = Converters.INSTANCE.fromStringTags(_tmpTags);
                        final String _tmpConcepts;
                        if (_cursor.isNull(_cursorIndexOfConcepts)) {
                            _tmpConcepts = null;
                        } else {
                            _tmpConcepts = _cursor.getString(_cursorIndexOfConcepts);
                        }
                        // fromStringConcepts reverses toStringConcepts and produces the List of
                        // Content.Concepts.
                        final List<Content.Concepts> _tmp_2 = Converters.INSTANCE.fromStringConcepts(_tmpConcepts);
                        _tmpKeywords = new Content.Keywords(_tmp,_tmp_1,_tmp_2);
                    } else {
                        _tmpKeywords = null;
                    }
                    // The constructor order is not the column order: media comes between title and
                    // type, and keywords comes last. Arguments are matched by position, so a
                    // reorder on either side must be made here too.
                    _tmpContent = new Content(_tmpArea,_tmpTier,_tmpId,_tmpCms,_tmpTitle,_tmpMedia,_tmpType,_tmpSubsection1,_tmpSubsection2,_tmpSubsection3,_tmpSubsection4,_tmpKeywords);
                } else {
                    _tmpContent = null;
                }
                final Device _tmpDevice;
                // The outer test over all seven device columns decides whether Device exists. Each
                // sub-object then gets its own test. For example, only device_os_name set gives a
                // Device with a null Id, an Os with a null version, and a null Geo.
                if (!(_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfGaid) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfVersion_1) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfRegion_1) && _cursor.isNull(_cursorIndexOfCountry))) {
                    final Device.Id _tmpId_1;
                    if (!(_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfGaid))) {
                        final String _tmpUuid;
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                        }
                        final String _tmpGaid;
                        if (_cursor.isNull(_cursorIndexOfGaid)) {
                            _tmpGaid = null;
                        } else {
                            _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                        }
                        // The Device.Id arguments are in the same order as slots 30 and 31.
                        _tmpId_1 = new Device.Id(_tmpUuid,_tmpGaid);
                    } else {
                        _tmpId_1 = null;
                    }
                    final Device.Os _tmpOs;
                    if (!(_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfVersion_1))) {
                        final String _tmpName_1;
                        if (_cursor.isNull(_cursorIndexOfName_1)) {
                            _tmpName_1 = null;
                        } else {
                            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                        }
                        final String _tmpVersion_1;
                        if (_cursor.isNull(_cursorIndexOfVersion_1)) {
                            _tmpVersion_1 = null;
                        } else {
                            _tmpVersion_1 = _cursor.getString(_cursorIndexOfVersion_1);
                        }
                        _tmpOs = new Device.Os(_tmpName_1,_tmpVersion_1);
                    } else {
                        _tmpOs = null;
                    }
                    final Device.Geo _tmpGeo;
                    if (!(_cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfRegion_1) && _cursor.isNull(_cursorIndexOfCountry))) {
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        }
                        final String _tmpRegion_1;
                        if (_cursor.isNull(_cursorIndexOfRegion_1)) {
                            _tmpRegion_1 = null;
                        } else {
                            _tmpRegion_1 = _cursor.getString(_cursorIndexOfRegion_1);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        }
                        _tmpGeo = new Device.Geo(_tmpCity,_tmpRegion_1,_tmpCountry);
                    } else {
                        _tmpGeo = null;
                    }
                    // The Device constructor takes Id, Os and Geo in that order. Any of them can
                    // be null when the Device itself is not.
                    _tmpDevice = new Device(_tmpId_1,_tmpOs,_tmpGeo);
                } else {
                    _tmpDevice = null;
                }
                final User _tmpUser;
                // User exists if any of its seven columns, 37–43, is non-null. Id and Experiment
                // are then decided separately by their own column groups.
                if (!(_cursor.isNull(_cursorIndexOfTier_1) && _cursor.isNull(_cursorIndexOfConsent) && _cursor.isNull(_cursorIndexOfCbc) && _cursor.isNull(_cursorIndexOfLr) && _cursor.isNull(_cursorIndexOfCbcplus) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfVariant))) {
                    final String _tmpTier_1;
                    if (_cursor.isNull(_cursorIndexOfTier_1)) {
                        _tmpTier_1 = null;
                    } else {
                        _tmpTier_1 = _cursor.getString(_cursorIndexOfTier_1);
                    }
                    final String _tmpConsent;
                    if (_cursor.isNull(_cursorIndexOfConsent)) {
                        _tmpConsent = null;
                    } else {
                        _tmpConsent = _cursor.getString(_cursorIndexOfConsent);
                    }
                    final User.Id _tmpId_2;
                    if (!(_cursor.isNull(_cursorIndexOfCbc) && _cursor.isNull(_cursorIndexOfLr) && _cursor.isNull(_cursorIndexOfCbcplus))) {
                        final String _tmpCbc;
                        if (_cursor.isNull(_cursorIndexOfCbc)) {
                            _tmpCbc = null;
                        } else {
                            _tmpCbc = _cursor.getString(_cursorIndexOfCbc);
                        }
                        final String _tmpLr;
                        if (_cursor.isNull(_cursorIndexOfLr)) {
                            _tmpLr = null;
                        } else {
                            _tmpLr = _cursor.getString(_cursorIndexOfLr);
                        }
                        final String _tmpCbcplus;
                        if (_cursor.isNull(_cursorIndexOfCbcplus)) {
                            _tmpCbcplus = null;
                        } else {
                            _tmpCbcplus = _cursor.getString(_cursorIndexOfCbcplus);
                        }
                        _tmpId_2 = new User.Id(_tmpCbc,_tmpLr,_tmpCbcplus);
                    } else {
                        _tmpId_2 = null;
                    }
                    final User.Experiment _tmpExperiment;
                    // Experiment is rebuilt when either list column is non-null, and both go back
                    // through toStrings.
                    if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfVariant))) {
                        final String _tmpId_3;
                        if (_cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_3 = null;
                        } else {
                            _tmpId_3 = _cursor.getString(_cursorIndexOfId_1);
                        }
                        final List<String> _tmp_3 = Converters.INSTANCE.toStrings(_tmpId_3);
                        final String _tmpVariant;
                        if (_cursor.isNull(_cursorIndexOfVariant)) {
                            _tmpVariant = null;
                        } else {
                            _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
                        }
                        final List<String> _tmp_4 = Converters.INSTANCE.toStrings(_tmpVariant);
                        _tmpExperiment = new User.Experiment(_tmp_3,_tmp_4);
                    } else {
                        _tmpExperiment = null;
                    }
                    // The User constructor order is id, tier, experiment, consent. This differs
                    // from the column order, where tier and consent come before the id columns.
                    _tmpUser = new User(_tmpId_2,_tmpTier_1,_tmpExperiment,_tmpConsent);
                } else {
                    _tmpUser = null;
                }
                final Feature _tmpFeature;
                // Feature has a single column, so it exists exactly when feature_name is non-null.
                if (!(_cursor.isNull(_cursorIndexOfName_2))) {
                    final String _tmpName_2;
                    if (_cursor.isNull(_cursorIndexOfName_2)) {
                        _tmpName_2 = null;
                    } else {
                        _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                    }
                    _tmpFeature = new Feature(_tmpName_2);
                } else {
                    _tmpFeature = null;
                }
                final Referrer _tmpReferrer;
                // Referrer is built only when referrer_campaign holds a value.
                if (!(_cursor.isNull(_cursorIndexOfCampaign))) {
                    final String _tmpCampaign;
                    if (_cursor.isNull(_cursorIndexOfCampaign)) {
                        _tmpCampaign = null;
                    } else {
                        _tmpCampaign = _cursor.getString(_cursorIndexOfCampaign);
                    }
                    _tmpReferrer = new Referrer(_tmpCampaign);
                } else {
                    _tmpReferrer = null;
                }
                final Session _tmpSession;
                // Session is rebuilt when either the ids text or the session ts is non-null. The
                // ids pass through toStrings, and the ts stays a nullable Long.
                if (!(_cursor.isNull(_cursorIndexOfIds) && _cursor.isNull(_cursorIndexOfTs_1))) {
                    final String _tmpIds;
                    if (_cursor.isNull(_cursorIndexOfIds)) {
                        _tmpIds = null;
                    } else {
                        _tmpIds = _cursor.getString(_cursorIndexOfIds);
                    }
                    final List<String> _tmp_5 = Converters.INSTANCE.toStrings(_tmpIds);
                    final Long _tmpTs_1;
                    if (_cursor.isNull(_cursorIndexOfTs_1)) {
                        _tmpTs_1 = null;
                    } else {
                        _tmpTs_1 = _cursor.getLong(_cursorIndexOfTs_1);
                    }
                    _tmpSession = new Session(_tmp_5,_tmpTs_1);
                } else {
                    _tmpSession = null;
                }
                final Player _tmpPlayer;
                // The Player test spans all twelve player columns, 48–59. For example, a row
                // holding only an ad break name still yields a Player with a null playhead, a null
                // MediaChapter and a null MediaAd.
                if (!(_cursor.isNull(_cursorIndexOfPlayhead) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfOffset) && _cursor.isNull(_cursorIndexOfPlayerName) && _cursor.isNull(_cursorIndexOfLength_1) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfPodPosition) && _cursor.isNull(_cursorIndexOfOffset_1) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfPodIndex))) {
                    final Long _tmpPlayhead;
                    if (_cursor.isNull(_cursorIndexOfPlayhead)) {
                        _tmpPlayhead = null;
                    } else {
                        _tmpPlayhead = _cursor.getLong(_cursorIndexOfPlayhead);
                    }
                    final Player.MediaChapter _tmpMediaChapter;
                    // MediaChapter is rebuilt from length as a Double, position as an Integer and
                    // offset as a Long, matching the double, long and long bindings on write.
                    if (!(_cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfOffset))) {
                        final Double _tmpLength;
                        if (_cursor.isNull(_cursorIndexOfLength)) {
                            _tmpLength = null;
                        } else {
                            _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
                        }
                        final Integer _tmpPosition;
                        if (_cursor.isNull(_cursorIndexOfPosition)) {
                            _tmpPosition = null;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        final Long _tmpOffset;
                        if (_cursor.isNull(_cursorIndexOfOffset)) {
                            _tmpOffset = null;
                        } else {
                            _tmpOffset = _cursor.getLong(_cursorIndexOfOffset);
                        }
                        _tmpMediaChapter = new Player.MediaChapter(_tmpLength,_tmpPosition,_tmpOffset);
                    } else {
                        _tmpMediaChapter = null;
                    }
                    final Player.MediaAd _tmpMediaAd;
                    // MediaAd is built when any of its five columns, 52–56, holds a value.
                    if (!(_cursor.isNull(_cursorIndexOfPlayerName) && _cursor.isNull(_cursorIndexOfLength_1) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfPodPosition))) {
                        final String _tmpPlayerName;
                        if (_cursor.isNull(_cursorIndexOfPlayerName)) {
                            _tmpPlayerName = null;
                        } else {
                            _tmpPlayerName = _cursor.getString(_cursorIndexOfPlayerName);
                        }
                        final Double _tmpLength_1;
                        if (_cursor.isNull(_cursorIndexOfLength_1)) {
                            _tmpLength_1 = null;
                        } else {
                            _tmpLength_1 = _cursor.getDouble(_cursorIndexOfLength_1);
                        }
                        final String _tmpName_6;
                        if (_cursor.isNull(_cursorIndexOfName_3)) {
                            _tmpName_6 = null;
                        } else {
                            _tmpName_6 = _cursor.getString(_cursorIndexOfName_3);
                        }
                        final String _tmpId_4;
                        if (_cursor.isNull(_cursorIndexOfId_2)) {
                            _tmpId_4 = null;
                        } else {
                            _tmpId_4 = _cursor.getString(_cursorIndexOfId_2);
                        }
                        final Integer _tmpPodPosition;
                        if (_cursor.isNull(_cursorIndexOfPodPosition)) {
                            _tmpPodPosition = null;
                        } else {
                            _tmpPodPosition = _cursor.getInt(_cursorIndexOfPodPosition);
                        }
                        // The constructor order is player name, length, name, id, pod position,
                        // the same as the column order.
                        _tmpMediaAd = new Player.MediaAd(_tmpPlayerName,_tmpLength_1,_tmpName_6,_tmpId_4,_tmpPodPosition);
                    } else {
                        _tmpMediaAd = null;
                    }
                    final Player.MediaAdBreak _tmpMediaAdBreak;
                    // MediaAdBreak is rebuilt from offset, name and pod index, the columns at
                    // 57–59.
                    if (!(_cursor.isNull(_cursorIndexOfOffset_1) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfPodIndex))) {
                        final Long _tmpOffset_1;
                        if (_cursor.isNull(_cursorIndexOfOffset_1)) {
                            _tmpOffset_1 = null;
                        } else {
                            _tmpOffset_1 = _cursor.getLong(_cursorIndexOfOffset_1);
                        }
                        final String _tmpName_7;
                        if (_cursor.isNull(_cursorIndexOfName_4)) {
                            _tmpName_7 = null;
                        } else {
                            _tmpName_7 = _cursor.getString(_cursorIndexOfName_4);
                        }
                        final Integer _tmpPodIndex;
                        if (_cursor.isNull(_cursorIndexOfPodIndex)) {
                            _tmpPodIndex = null;
                        } else {
                            _tmpPodIndex = _cursor.getInt(_cursorIndexOfPodIndex);
                        }
                        _tmpMediaAdBreak = new Player.MediaAdBreak(_tmpOffset_1,_tmpName_7,_tmpPodIndex);
                    } else {
                        _tmpMediaAdBreak = null;
                    }
                    // Player takes the playhead followed by the three nested objects, any of which
                    // can be null.
                    _tmpPlayer = new Player(_tmpPlayhead,_tmpMediaChapter,_tmpMediaAd,_tmpMediaAdBreak);
                } else {
                    _tmpPlayer = null;
                }
                final Sponsor _tmpSponsor;
                // Sponsor is rebuilt only when sponsor_name is non-null.
                if (!(_cursor.isNull(_cursorIndexOfName_5))) {
                    final String _tmpName_8;
                    if (_cursor.isNull(_cursorIndexOfName_5)) {
                        _tmpName_8 = null;
                    } else {
                        _tmpName_8 = _cursor.getString(_cursorIndexOfName_5);
                    }
                    _tmpSponsor = new Sponsor(_tmpName_8);
                } else {
                    _tmpSponsor = null;
                }
                // Arguments go by position, and event is fifth here even though it is the second
                // column. Keep this order in step with the DalRequest constructor whenever either
                // changes.
                _item = new DalRequest(_tmpTs,_tmpApp,_tmpContent,_tmpDevice,_tmpEvent,_tmpUser,_tmpFeature,_tmpReferrer,_tmpSession,_tmpPlayer,_tmpSponsor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether the loop finishes or throws, for example from a missing column or a
            // converter failure. It closes the cursor and then returns the pooled query object.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because this DAO reaches Converters through its static INSTANCE rather
    // than through converter objects supplied by the database.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
