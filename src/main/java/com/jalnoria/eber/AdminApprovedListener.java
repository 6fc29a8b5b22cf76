package com.jalnoria.eber;

/**
 * Told when the admin approves or declines the user's account (see
 * BaseActivity.setAdminApprovedListener).
 */
public interface AdminApprovedListener {
    void onAdminApproved();

    void onAdminDeclined();
}
