/*
 * A singleton function object that pairs collection ids and keywords into an InitDataWrapper;
 * initData uses it as its zip function.
 */
package com.torlanix.search

class InitDataWrapperCreator private constructor() : (List<String>, List<String>) -> SearchPageViewModel.InitDataWrapper {
    companion object {
        val instance = InitDataWrapperCreator()
    }

    override fun invoke(collections: List<String>, keywords: List<String>): SearchPageViewModel.InitDataWrapper {
        return SearchPageViewModel.InitDataWrapper(collections, keywords)
    }
}
