package app.logging;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/* Deletes the oldest logs of one metaId, up to a given count. */
@SuppressWarnings("all")
public final class AgathaLogDeleteStatement extends SharedSQLiteStatement {
  public AgathaLogDeleteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // Removes the LIMIT oldest rows by timestamp for one metaId. A NULL metaId matches nothing,
    // because = NULL is never true.
    final String _query = "DELETE FROM AgathaLogModel WHERE id IN (SELECT id FROM AgathaLogModel WHERE metaId = ? ORDER BY timestamp ASC LIMIT ?)";
    return _query;
  }
}
