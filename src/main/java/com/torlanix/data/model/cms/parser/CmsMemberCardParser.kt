/*
 * Wraps a member card supplied at construction as the MemberCard module. parse ignores the CMS
 * response entirely and returns that same instance in a one-element list.
 */
package com.torlanix.data.model.cms.parser

import app.cms.module.CmsModuleItem
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard

/**
 * 解析會員卡 Module 資料
 */
class CmsMemberCardParser(val data: CmsMemberCard) : ICmsDataParser<Any?, Any?, CmsMemberCard> {

    override fun parse(
        response: CmsModuleItem<Any?, Any?>,
    ): List<CmsModuleWrapper<CmsMemberCard>> {
        return listOf(
            CmsModuleWrapper(
                cmsModuleData = data,
                cmsModuleEnum = CmsModuleEnum.MemberCard
            )
        )
    }
}
