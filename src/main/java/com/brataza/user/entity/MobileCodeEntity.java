package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * Answer to an SMS code request; callers read only isOk() and getRespDesc().
 */
public class MobileCodeEntity extends BaseEntity{
}
