/*
 * Declares an empty class with no properties or methods.
 */
package com.lanvebex.main.working_schedule.model

/**
 * Only the implicit no-argument constructor exists.
 */
class ConfigurationExaminationModel {
}
