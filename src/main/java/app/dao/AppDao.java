/*
 * Room DAO interface that declares no query methods.
 */
package app.dao;

public interface AppDao {
}
