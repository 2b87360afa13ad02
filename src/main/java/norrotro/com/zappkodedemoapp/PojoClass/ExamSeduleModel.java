/*
 * Wraps a list of ExamSchedule_util_pojo rows; the setter stores the given list reference and the
 * getter hands that same reference back, null until set.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

import java.util.List;

public class ExamSeduleModel {
    List<ExamSchedule_util_pojo> examSchedule_util_pojos;

    public List<ExamSchedule_util_pojo> getExamSchedule_util_pojos() {
        return examSchedule_util_pojos;
    }

    public void setExamSchedule_util_pojos(List<ExamSchedule_util_pojo> examSchedule_util_pojos) {
        this.examSchedule_util_pojos = examSchedule_util_pojos;
    }
}
