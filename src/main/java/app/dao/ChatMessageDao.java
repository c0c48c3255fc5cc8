/*
 * Room DAO interface for chat messages that declares no methods.
 */
package app.dao;

public interface ChatMessageDao {
}
