package app.dao;

import com.lanmenex.model.SolladorLoginResponse;

/**
 * The stored login response: at most one row is kept (deleteAll, then insert).
 */
public interface LoginResponseDao {
    void deleteAll();

    void insert(SolladorLoginResponse value);
}
