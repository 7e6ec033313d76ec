/*
 * Declares Koin dependency-injection modules, one per view model plus one for AppRepository, and
 * collects them in the public appModule list to be loaded into Koin. Each viewModel block is a
 * factory that Koin runs when a screen asks for that view model. Each get() inside it fills one
 * constructor argument by looking up a definition of matching type among all loaded modules.
 * Lookups happen only at creation time, so module order in the list does not affect resolution. An
 * argument type with no definition fails only when that view model is first requested.
 */
package com.lanvebex.di

import com.lanvebex.category.ask_doctor.viewmodel.AskDoctorViewModel
import com.lanvebex.main.assign.viewmodel.AssignViewModel
import com.lanvebex.main.disease_history.viewmodel.DiseaseHistoryViewModel
import com.lanvebex.category.icd.viewmodel.ICDViewModel
import com.lanvebex.login.viewmodel.LoginViewModel
import com.lanvebex.main.assign.viewmodel.PaymentViewModel
import com.lanvebex.main.find_assignment.viewmodel.FindAssignmentViewModel
import com.lanvebex.main.find_patient.viewmodel.FindPatientViewModel
import com.lanvebex.main.find_service.viewmodel.FindServiceViewModel
import com.lanvebex.main.payment_history.viewmodel.PaymentHistoryViewModel
import com.lanvebex.main.receive_patient.viewmodel.ReceivingPatientViewModel
import com.lanvebex.main.records_manager.viewmodel.RecordsManagerViewModel
import com.lanvebex.main.setting.SettingViewModel
import com.lanvebex.main.viewmodel.ConfirmAppointmentViewModel
import com.lanvebex.main.viewmodel.FindDoctorViewModel
import com.lanvebex.main.viewmodel.FindHospitalViewModel
import com.lanvebex.main.viewmodel.MainViewModel
import com.lanvebex.main.viewmodel.NotificationViewModel
import com.lanvebex.main.viewmodel.PromotionViewModel
import com.lanvebex.main.working_schedule.viewmodel.WorkingScheduleViewModel
import com.lanvebex.reserve.viewmodel.MakingAppointmentViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The viewModel DSL ties the instance to the requesting owner's ViewModelStore, so a recreated
 * Activity gets the same MainViewModel back instead of running this factory again.
 */
private val mainViewModel: Module = module { viewModel { MainViewModel(get()) } }
private val assignViewModel: Module =
    module { viewModel { AssignViewModel(get()) } }
private val findAssignmentViewModel: Module = module {
    viewModel { FindAssignmentViewModel(get()) }
}
/**
 * single makes one AppRepository for the whole Koin container, created on first lookup and shared
 * by every view model whose constructor asks for that type; its own argument is resolved by type
 * in the same way.
 */
private val appRepositoryModule: Module = module {
    single { AppRepository(get()) }
}

private val diseaseHistoryViewModel: Module = module {
    viewModel { DiseaseHistoryViewModel(get()) }
}

private val receivingPatientViewModel: Module = module {
    viewModel { ReceivingPatientViewModel(get()) }
}

private val makingAppointmentViewModel: Module = module {
    viewModel { MakingAppointmentViewModel(get()) }
}

private val recordManagerViewModel: Module = module {
    viewModel { RecordsManagerViewModel(get()) }
}

private val findDoctorViewModel: Module = module {
    viewModel { FindDoctorViewModel(get()) }
}

private val workingScheduleViewModel: Module = module {
    viewModel { WorkingScheduleViewModel(get()) }
}


/**
 * The two get() calls resolve two arguments independently, each by its declared parameter type, so
 * they may yield different objects.
 */
private val loginViewModel: Module = module {
    viewModel { LoginViewModel(get(), get()) }
}

private val findPatientViewModel: Module = module {
    viewModel { FindPatientViewModel(get()) }
}

private val paymentViewModel: Module = module {
    viewModel { PaymentViewModel(get()) }
}

private val findServiceViewModel: Module = module {
    viewModel { FindServiceViewModel(get(), get()) }
}

private val confirmAppointmentViewModel: Module = module {
    viewModel { ConfirmAppointmentViewModel(get()) }
}

private val notificationViewModel: Module = module {
    viewModel { NotificationViewModel(get()) }
}

/**
 * Like LoginViewModel and FindServiceViewModel, this factory resolves two constructor arguments,
 * each by its type.
 */
private val icdViewModel: Module = module {
    viewModel { ICDViewModel(get(), get()) }
}

private val askDoctorViewModel: Module = module {
    viewModel { AskDoctorViewModel(get()) }
}

private val promotionViewModel: Module = module {
    viewModel { PromotionViewModel(get()) }
}

private val settingViewModel: Module = module {
    viewModel { SettingViewModel(get()) }
}

/**
 * There is no get() here, so this view model takes nothing from the container.
 */
private val paymentHistoryViewModel: Module = module {
    viewModel { PaymentHistoryViewModel() }
}

private val findHospitalViewModel: Module = module {
    viewModel { FindHospitalViewModel(get()) }
}

// Declared after the modules so that they are initialized before being collected here
val appModule = listOf(
    mainViewModel,
    icdViewModel,
    askDoctorViewModel,
    promotionViewModel,
    loginViewModel,
    assignViewModel,
    findAssignmentViewModel,
    appRepositoryModule,
    diseaseHistoryViewModel,
    receivingPatientViewModel,
    makingAppointmentViewModel,
    recordManagerViewModel,
    findDoctorViewModel,
    workingScheduleViewModel,
    settingViewModel,
    findPatientViewModel,
    findServiceViewModel,
    confirmAppointmentViewModel,
    notificationViewModel,
    paymentViewModel,
    paymentHistoryViewModel,
    findHospitalViewModel
)
