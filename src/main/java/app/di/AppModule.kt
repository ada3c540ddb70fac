package app.di

import app.viewmodels.CastingDeviceViewModel
import iptv.datasource.DataSource
import iptv.repository.DataHolder
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import viewmodels.IptvViewModel

/**
 * What the screens inject: the IPTV data holder and view model, and the casting view model.
 */
val appModule = module {
    single { DataSource() }
    single { DataHolder(get()) }
    single { IptvViewModel(get()) }
    single { CastingDeviceViewModel(androidContext()) }
}
