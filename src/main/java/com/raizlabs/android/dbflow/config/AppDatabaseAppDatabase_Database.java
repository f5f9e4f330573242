/*
 * Registers twenty-five model classes with DBFlow as the database "AppDatabase", then declares its
 * schema version and upgrade steps. For each model, the constructor fills three maps: the holder's
 * class-to-database map, this definition's table-name-to-class map and its class-to-adapter map.
 * Any DBFlow query on one of these classes resolves to this database and its adapter, such as the
 * InsuranceComplexity lookup in FollowUpCareRow. The constructor then fills migrationMap with
 * Migration lists keyed by schema version. The overridden getters fix what DBFlow reads when it
 * opens the file: version 8, the name, storage on disk, and no foreign keys, backup or consistency
 * checks.
 */
package com.raizlabs.android.dbflow.config;

import br.com.ixtatra.ais.model.Address;
import br.com.ixtatra.ais.model.Address_Table;
import br.com.ixtatra.ais.model.AppDatabase;
import br.com.ixtatra.ais.model.CallHistory;
import br.com.ixtatra.ais.model.CallHistory_Table;
import br.com.ixtatra.ais.model.ComplexityRelation;
import br.com.ixtatra.ais.model.ComplexityRelation_Table;
import br.com.ixtatra.ais.model.ComplexityUpdate;
import br.com.ixtatra.ais.model.ComplexityUpdate_Table;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.FollowUpCare_Table;
import br.com.ixtatra.ais.model.InsuranceComplexity;
import br.com.ixtatra.ais.model.InsuranceComplexity_Table;
import br.com.ixtatra.ais.model.Person;
import br.com.ixtatra.ais.model.Person_Table;
import br.com.ixtatra.ais.model.QuizToAnswer;
import br.com.ixtatra.ais.model.QuizToAnswer_Table;
import br.com.ixtatra.ais.model.User;
import br.com.ixtatra.ais.model.User_Table;
import br.com.ixtatra.ais.model.history.HistorySection;
import br.com.ixtatra.ais.model.history.HistorySectionColumn;
import br.com.ixtatra.ais.model.history.HistorySectionColumn_Table;
import br.com.ixtatra.ais.model.history.HistorySectionRow;
import br.com.ixtatra.ais.model.history.HistorySectionRowValue;
import br.com.ixtatra.ais.model.history.HistorySectionRowValue_Table;
import br.com.ixtatra.ais.model.history.HistorySectionRow_Table;
import br.com.ixtatra.ais.model.history.HistorySection_Table;
import br.com.ixtatra.ais.model.monitoring.Diagnostic;
import br.com.ixtatra.ais.model.monitoring.Diagnostic_Table;
import br.com.ixtatra.ais.model.monitoring.Doctor;
import br.com.ixtatra.ais.model.monitoring.Doctor_Table;
import br.com.ixtatra.ais.model.monitoring.Medicine;
import br.com.ixtatra.ais.model.monitoring.Medicine_Table;
import br.com.ixtatra.ais.model.quiz.Quiz;
import br.com.ixtatra.ais.model.quiz.QuizCategory;
import br.com.ixtatra.ais.model.quiz.QuizCategory_Table;
import br.com.ixtatra.ais.model.quiz.QuizChapter;
import br.com.ixtatra.ais.model.quiz.QuizChapter_Table;
import br.com.ixtatra.ais.model.quiz.QuizQuestion;
import br.com.ixtatra.ais.model.quiz.QuizQuestionAnswer;
import br.com.ixtatra.ais.model.quiz.QuizQuestionAnswer_Table;
import br.com.ixtatra.ais.model.quiz.QuizQuestion_Table;
import br.com.ixtatra.ais.model.quiz.QuizReply;
import br.com.ixtatra.ais.model.quiz.QuizReplyItem;
import br.com.ixtatra.ais.model.quiz.QuizReplyItem_Table;
import br.com.ixtatra.ais.model.quiz.QuizReply_Table;
import br.com.ixtatra.ais.model.quiz.Quiz_Table;
import br.com.ixtatra.ais.model.quiz.history.HistoryReply;
import br.com.ixtatra.ais.model.quiz.history.HistoryReply_Table;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory;
import br.com.ixtatra.ais.model.quiz.history.QuizHistory_Table;

import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs the DatabaseHolder it registers into. Each model gets its three entries one after another.
 * A model class left out of this block gets no adapter here and is not mapped to this database by
 * this constructor.
 */
public final class AppDatabaseAppDatabase_Database extends DatabaseDefinition {
  public AppDatabaseAppDatabase_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(Address.class, this);
    // The name key is the plain table name string, and for every model here it equals the class
    // simple name. For example, "Address" maps back to Address.class.
    modelTableNames.put("Address", Address.class);
    modelAdapters.put(Address.class, new Address_Table(holder, this));
    holder.putDatabaseForTable(CallHistory.class, this);
    modelTableNames.put("CallHistory", CallHistory.class);
    modelAdapters.put(CallHistory.class, new CallHistory_Table(holder, this));
    holder.putDatabaseForTable(ComplexityRelation.class, this);
    modelTableNames.put("ComplexityRelation", ComplexityRelation.class);
    modelAdapters.put(ComplexityRelation.class, new ComplexityRelation_Table(holder, this));
    holder.putDatabaseForTable(ComplexityUpdate.class, this);
    modelTableNames.put("ComplexityUpdate", ComplexityUpdate.class);
    modelAdapters.put(ComplexityUpdate.class, new ComplexityUpdate_Table(holder, this));
    holder.putDatabaseForTable(Diagnostic.class, this);
    modelTableNames.put("Diagnostic", Diagnostic.class);
    modelAdapters.put(Diagnostic.class, new Diagnostic_Table(holder, this));
    holder.putDatabaseForTable(Doctor.class, this);
    modelTableNames.put("Doctor", Doctor.class);
    modelAdapters.put(Doctor.class, new Doctor_Table(holder, this));
    holder.putDatabaseForTable(FollowUpCare.class, this);
    modelTableNames.put("FollowUpCare", FollowUpCare.class);
    modelAdapters.put(FollowUpCare.class, new FollowUpCare_Table(holder, this));
    holder.putDatabaseForTable(HistoryReply.class, this);
    modelTableNames.put("HistoryReply", HistoryReply.class);
    modelAdapters.put(HistoryReply.class, new HistoryReply_Table(holder, this));
    holder.putDatabaseForTable(HistorySectionColumn.class, this);
    modelTableNames.put("HistorySectionColumn", HistorySectionColumn.class);
    modelAdapters.put(HistorySectionColumn.class, new HistorySectionColumn_Table(holder, this));
    holder.putDatabaseForTable(HistorySectionRowValue.class, this);
    modelTableNames.put("HistorySectionRowValue", HistorySectionRowValue.class);
    modelAdapters.put(HistorySectionRowValue.class, new HistorySectionRowValue_Table(holder, this));
    holder.putDatabaseForTable(HistorySectionRow.class, this);
    modelTableNames.put("HistorySectionRow", HistorySectionRow.class);
    modelAdapters.put(HistorySectionRow.class, new HistorySectionRow_Table(holder, this));
    holder.putDatabaseForTable(HistorySection.class, this);
    modelTableNames.put("HistorySection", HistorySection.class);
    modelAdapters.put(HistorySection.class, new HistorySection_Table(holder, this));
    holder.putDatabaseForTable(InsuranceComplexity.class, this);
    modelTableNames.put("InsuranceComplexity", InsuranceComplexity.class);
    modelAdapters.put(InsuranceComplexity.class, new InsuranceComplexity_Table(holder, this));
    holder.putDatabaseForTable(Medicine.class, this);
    modelTableNames.put("Medicine", Medicine.class);
    modelAdapters.put(Medicine.class, new Medicine_Table(holder, this));
    holder.putDatabaseForTable(Person.class, this);
    modelTableNames.put("Person", Person.class);
    modelAdapters.put(Person.class, new Person_Table(holder, this));
    holder.putDatabaseForTable(QuizCategory.class, this);
    modelTableNames.put("QuizCategory", QuizCategory.class);
    modelAdapters.put(QuizCategory.class, new QuizCategory_Table(holder, this));
    holder.putDatabaseForTable(QuizChapter.class, this);
    modelTableNames.put("QuizChapter", QuizChapter.class);
    modelAdapters.put(QuizChapter.class, new QuizChapter_Table(holder, this));
    holder.putDatabaseForTable(QuizHistory.class, this);
    modelTableNames.put("QuizHistory", QuizHistory.class);
    modelAdapters.put(QuizHistory.class, new QuizHistory_Table(holder, this));
    holder.putDatabaseForTable(QuizQuestionAnswer.class, this);
    modelTableNames.put("QuizQuestionAnswer", QuizQuestionAnswer.class);
    modelAdapters.put(QuizQuestionAnswer.class, new QuizQuestionAnswer_Table(holder, this));
    holder.putDatabaseForTable(QuizQuestion.class, this);
    modelTableNames.put("QuizQuestion", QuizQuestion.class);
    modelAdapters.put(QuizQuestion.class, new QuizQuestion_Table(holder, this));
    holder.putDatabaseForTable(QuizReplyItem.class, this);
    modelTableNames.put("QuizReplyItem", QuizReplyItem.class);
    modelAdapters.put(QuizReplyItem.class, new QuizReplyItem_Table(holder, this));
    holder.putDatabaseForTable(QuizReply.class, this);
    modelTableNames.put("QuizReply", QuizReply.class);
    modelAdapters.put(QuizReply.class, new QuizReply_Table(holder, this));
    holder.putDatabaseForTable(QuizToAnswer.class, this);
    modelTableNames.put("QuizToAnswer", QuizToAnswer.class);
    modelAdapters.put(QuizToAnswer.class, new QuizToAnswer_Table(holder, this));
    holder.putDatabaseForTable(Quiz.class, this);
    modelTableNames.put("Quiz", Quiz.class);
    modelAdapters.put(Quiz.class, new Quiz_Table(holder, this));
    holder.putDatabaseForTable(User.class, this);
    modelTableNames.put("User", User.class);
    modelAdapters.put(User.class, new User_Table(holder, this));

    // The migrations variable is reused for each block. Each block creates a fresh list, stores it
    // under a version key, then adds to it; because the map holds the list reference, additions
    // made after put still land in the map. On upgrade, DBFlow runs the lists for each version
    // above the stored one up to getDatabaseVersion, in version order and in insertion order
    // within a list. For example, going from 3 to 8 runs the three version-4 steps, then the
    // version-5 step, then the version-8 step. Versions 6 and 7 have no entry, so nothing from
    // this map runs for them.
    List<Migration> migrations;
    migrations = new ArrayList<>();
    migrationMap.put(4, migrations);
    // The three version-4 steps run in this order, QuizQuestion first. Each is constructed with
    // the model class it targets.
    migrations.add(new AppDatabase.MigrationQuizQuestion4(QuizQuestion.class));
    migrations.add(new AppDatabase.MigrationFollowUpCare4(FollowUpCare.class));
    migrations.add(new AppDatabase.MigrationDoctor4(Doctor.class));

    migrations = new ArrayList<>();
    migrationMap.put(5, migrations);
    migrations.add(new AppDatabase.MigrationFollowUpCare5(FollowUpCare.class));

    migrations = new ArrayList<>();
    migrationMap.put(8, migrations);
    // This Person migration is keyed to version 8. It runs only on an upgrade that reaches version
    // 8 from a lower one.
    migrations.add(new AppDatabase.MigrationPerson7(Person.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // Links this definition to the AppDatabase class, which other code passes to DBFlow to ask for
    // this database by class.
    return AppDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // With false, DBFlow does not turn on SQLite foreign-key enforcement for this file, so
    // references between these tables are not checked by SQLite.
    return false;
  }

  @Override
  public final boolean isInMemory() {
    // With false, the data lives in a file on the device instead of in memory, so it survives
    // process restarts.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    // With false, DBFlow keeps no backup copy of this database file.
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    // With false, no integrity check runs when the database is opened.
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // This must be at least the highest migrationMap key, 8, or the version-8 step would never be
    // reached. Raising it without adding a matching list upgrades with no Migration objects for
    // the new version.
    return 8;
  }

  @Override
  public final String getDatabaseName() {
    // DBFlow uses this name for the database file. Changing it would open a different, empty file
    // instead of the existing data.
    return "AppDatabase";
  }
}
