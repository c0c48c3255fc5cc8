package app.dao;

/**
 * Declares no methods; callers reach the data through LoginResponseDaoImpl.
 */
public interface LoginResponseDao {
}
