package app.di

import app.viewmodels.CastingDeviceViewModel
import iptv.datasource.DataSource
import iptv.repository.DataHolder
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import viewmodels.IptvViewModel

/**
 * What the screens inject: the IPTV data holder and view model, and the casting view model.
 */
val appModule = module {
    single { DataSource() }
    singleOf(::DataHolder)
    singleOf(::IptvViewModel)
    singleOf(::CastingDeviceViewModel)
}
