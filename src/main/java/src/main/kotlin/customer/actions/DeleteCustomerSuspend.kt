package customer.actions

import extensions.*

suspend fun CustomerViewModel.deleteCustomerSuspend() = customerService().deleteCustomer(customerState().customer?.id ?: "")
