package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * Answer to a registration; callers read only isOk() and getRespDesc().
 */
public class RegisterEntity extends BaseEntity{
}
