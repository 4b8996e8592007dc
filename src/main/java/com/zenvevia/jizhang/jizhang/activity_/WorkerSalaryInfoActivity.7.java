package com.zenvevia.jizhang.jizhang.activity_;

import android.content.BroadcastReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mzcfo.mz.R;
import com.zenvevia.jizhang.jizhang.bean_.BankInfoBean;
import com.zenvevia.jizhang.jizhang.bean_.QueryPostWayData_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerSalaryInfoData_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;

import app.ledger.core.common.base.BaseActivity2;
import app.util.ApiEndpoints;
import app.util.AppPrefs;
import app.util.BankCardUtil;
import app.ledger.core.common.util.DateUtils;
import app.util.HttpUtils;
import app.util.PopWindowUtils;
import app.util.TextViewUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WorkerSalaryInfoActivity extends BaseActivity2 implements
		View.OnClickListener, View.OnLongClickListener, TextWatcher {

	public String logTag = "jyl_WorkerSalaryInfoActivity";

	public TextView layoutView;

	public View contractGroupView;
	public TextView cumulativeTaxDataText;
	public View contentView;
	public ImageView cumulativeTaxImg;
	public View specialTaxContainer;
	public View cumulativeGroup;
	public EditText cumulativeMoneyEdit, basicSalaryInput, bankCardInput,
			allowanceInput, continueEduEdit, cumulativeRentInput, editPension,
			agedEdit;
	public TextView addTaxText;
	public TextView cumulativeTaxAmtView;
	public String jobTime;
	public View layoutEducation;
	public TextView bonusView;
	public ImageView ivAvatar;

	public View sbgjjGroup;
	public TextView enrollStatusView;

	public View layoutRemark;
	public TextView dataTextView;
	public View layoutCompany;
	public TextView totalText;
	public TextView compensateBonusText;
	public TextView nameView, salaryLabelView;
	public ScrollView scrollView;
	public TextView titleText, probationPeriodText;

	public int[] ceRadioIds = new int[] { R.id.ce_radiobtn_500,
			R.id.ce_radiobtn_1000, R.id.ce_radiobtn_1500, R.id.ce_radiobtn_2000,
			R.id.ce_radiobtn_2500 };
	public int[] continueEduRadioIds = new int[] { R.id.continue_edu_radiobtn_400,
			R.id.continue_edu_radiobtn_3600 };
	public int[] rendRadioIds = new int[] { R.id.rend_radiobtn_800,
			R.id.rend_radiobtn_1100, R.id.rend_radiobtn_1500 };
	public int[] loanRadioIds = new int[] { R.id.loan_radiobtn_500,
			R.id.loan_radiobtn_1000 };
	public int[] pensionRadioIds = new int[] { R.id.pension_rg_radiobtn_2000,
			R.id.pension_rg_radiobtn_input };
	public int[] medicalRadioIds = new int[] { R.id.medical_insurance_radiobtn_15 };
	public TextView actualSalaryText;
	public TextView periodSalaryText;
	public TextView salaryPeriodText;
	public EditText acheBonusInput;
	public EditText deSalaryInput;
	public EditText otherDeductionsInput;
	public EditText editSocialSecurity;
	public EditText kSalaryInput;
	public EditText endBonusInput;
	public EditText compensationInput;
	public TextView jobTimeText;
	public PopupWindow firstPopupWindow;
	public PopupWindow accumulatedPopup;
	public TextView salaryStateView;
	public InterceptTouchConstrainLayout rootLayout;
	public String text = "";
	public CircleTextImage avatarImage;
	public EditText bankCardNumberEdit;
	public WorkerSalaryInfoData_.DataBean workerData;
	public String salaryStaffId;
	public int contractType;
	public boolean isAdminMode;
	public BroadcastReceiver receiver;
	public String infoText;
	public int currentIndex = 1;
	public String selectedText = "";

	private void initViews2() {
		if (isAdminMode) {
			titleText.setText("完善管理员信息");
		}
		layoutView = findViewById(R.id.wsinfo_salary_t);
		sbgjjGroup = findViewById(R.id.wsinfo_sbgjj_group);
		cumulativeMoneyEdit = findViewById(R.id.pop_cti_cumulative_money);
		basicSalaryInput = findViewById(R.id.pop_cti_cumulative_minus);
		bankCardInput = findViewById(R.id.pop_cti_cumulative_sbgjj);
		allowanceInput = findViewById(R.id.pop_cti_cumulative_child_edu);
		continueEduEdit = findViewById(R.id.pop_cti_cumulative_con_edu);
		cumulativeRentInput = findViewById(R.id.pop_cti_cumulative_rend);
		editPension = findViewById(R.id.pop_cti_cumulative_loan);
		agedEdit = findViewById(R.id.pop_cti_cumulative_aged);
		addTaxText = findViewById(R.id.pop_cti_cumulative_add_tax);
		cumulativeTaxAmtView = findViewById(R.id.pop_cti_cumulative_tax);
		List<EditText> editTexts = new ArrayList<>();
		editTexts.add(cumulativeMoneyEdit);
		editTexts.add(basicSalaryInput);
		editTexts.add(bankCardInput);
		editTexts.add(allowanceInput);
		editTexts.add(continueEduEdit);
		editTexts.add(cumulativeRentInput);
		editTexts.add(editPension);
		editTexts.add(agedEdit);

		// Clear a zero value when the field gains focus
		for (int i = 0; i < editTexts.size(); i++) {
			final EditText editText = editTexts.get(i);
			editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					String value = editText.getText().toString();
					// Only a field that parses to zero is cleared on focus; text that is not a
					// number makes Double.parseDouble throw here.
					if (editText.isFocused() && !TextUtils.isEmpty(value) && Double.parseDouble(value) == 0) {
						editText.setText("");
					}
				}
			});
		}

		jobTimeText = findViewById(R.id.pop_cti_join_jobtime);

		periodSalaryText = findViewById(R.id.wsinfo_salary_period_sal);
		salaryPeriodText = findViewById(R.id.wsinfo_salary_period);
		enrollStatusView = findViewById(R.id.wsinfo_sbgjj_t);
		Log.d(logTag, "初始化ui: ");
		cumulativeGroup = findViewById(R.id.pop_cti_cumulative_group);
		specialTaxContainer = findViewById(R.id.pop_cti_special_tax_container);
		contentView = findViewById(R.id.pop_cti_cumulative_tax_container);
		cumulativeTaxImg = findViewById(R.id.cumulative_tax_img);
		ivAvatar = findViewById(R.id.pop_cti_private_img);
		contractGroupView = findViewById(R.id.pop_cti_cumulative_tax_title);
		cumulativeTaxDataText = findViewById(R.id.tv_cumulative_tax_data);
		layoutEducation = findViewById(R.id.pop_cti_private_tax_title);
		bonusView = findViewById(R.id.tv_private_tax_data);
		actualSalaryText = findViewById(R.id.wsinfo_actually_salary_edit);
		rootLayout = findViewById(R.id.worker_salary_info_container);
		salaryStateView = findViewById(R.id.wsinfo_salary_status);
		deSalaryInput = findViewById(R.id.wsinfo_salary_edit);
		editSocialSecurity = findViewById(R.id.probation_period_edit);
		probationPeriodText = findViewById(R.id.probation_period);
		layoutRemark = findViewById(R.id.probation_period_d);
		dataTextView = findViewById(R.id.tv_probation_period_y);
		layoutCompany = findViewById(R.id.probation_period_group);
		totalText = findViewById(R.id.tv_wages_payable);
		acheBonusInput = findViewById(R.id.wsinfo_performance_salary_edit);
		kSalaryInput = findViewById(R.id.wsinfo_punishment_edit);
		salaryLabelView = findViewById(R.id.wsinfo_subsidy);
		compensateBonusText = findViewById(R.id.wsinfo_compensate_bonus);
		avatarImage = findViewById(R.id.wsinfo_img);
		nameView = findViewById(R.id.wsinfo_user_name);
		otherDeductionsInput = findViewById(R.id.wsinfo_fine_edit);
		endBonusInput = findViewById(R.id.wsinfo_nzj_edit);
		compensationInput = findViewById(R.id.wsinfo_bcj_edit);
		scrollView = findViewById(R.id.wsinfo_scroll);

		// 事件监听
		contractGroupView.setOnClickListener(this);
		layoutEducation.setOnClickListener(this);
		findViewById(R.id.wsinfo_sbgjj).setOnClickListener(this);
		bindTextWatchers();
	}

	private void bindCardNumberWatcher() {
		bankCardNumberEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Inserts a space after every four digits of the card number
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Works on a copy of the typed text and writes it back only while the result stays
				// under the length limit, so after the limit is reached no more spaces are added.
				StringBuffer sb = new StringBuffer(s);
				// A space goes before the fifth, tenth, fifteenth and twentieth characters, giving
				// groups of four; for "123456" the text becomes "1234 56".
				if (s.length() >= 5) {
					if (s.toString().toCharArray()[4] != ' ') {
						sb.insert(4, ' ');
						// Writing back calls this watcher again, but the character at the checked
						// index is then a space, so the insert is not repeated.
						if (sb.length() < 14) {
							getEtPerformance(WorkerSalaryInfoActivity.this).setText(sb);
							getEtPerformance(WorkerSalaryInfoActivity.this).setSelection(sb.length());
						}
					}
				}
				if (s.length() >= 10) {
					if (s.toString().toCharArray()[9] != ' ') {
						sb.insert(9, ' ');
						if (sb.length() < 14) {
							getEtPerformance(WorkerSalaryInfoActivity.this).setText(sb);
							getEtPerformance(WorkerSalaryInfoActivity.this).setSelection(sb.length());
						}
					}
				}
				if (s.length() >= 15) {
					if (s.toString().toCharArray()[14] != ' ') {
						sb.insert(14, ' ');
						if (sb.length() < 25) {
							getEtPerformance(WorkerSalaryInfoActivity.this).setText(sb);
							getEtPerformance(WorkerSalaryInfoActivity.this).setSelection(sb.length());
						}
					}
				}
				if (s.length() >= 20) {
					if (s.toString().toCharArray()[19] != ' ') {
						sb.insert(19, ' ');
						if (sb.length() < 25) {
							getEtPerformance(WorkerSalaryInfoActivity.this).setText(sb);
							getEtPerformance(WorkerSalaryInfoActivity.this).setSelection(sb.length());
						}
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Spaces are stripped before the length check, so only digits count toward the
				// more-than-eleven rule.
				String num = getEtPerformance(WorkerSalaryInfoActivity.this).getText().toString().replace(" ", "");
				if (num.length() > 11) {
					getTvBank(WorkerSalaryInfoActivity.this).setText(getEtPerformance(WorkerSalaryInfoActivity.this).getText().toString() + "");
					Log.d("frqcardtype--", BankCardUtil.isValidCardNumber(num) + "");
					if (num != null && BankCardUtil.isValidCardNumber(num)) {
						BankInfoBean bankInfoBean = new BankInfoBean(num);
						Log.d("frqcardtype--2", num + " " + bankInfoBean.getBankName() + "");
						// The bank name is filled in only when that field is empty and the lookup
						// gives a name other than "未知", so a name the user typed is never
						// overwritten.
						if (getEtWelfare(WorkerSalaryInfoActivity.this).getText().toString().isEmpty() && bankInfoBean.getBankName() != null && !bankInfoBean.getBankName().equals("未知")) {
							getEtWelfare(WorkerSalaryInfoActivity.this).setText(bankInfoBean.getBankName());
						}
						getTvStartDate(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
						getTvStartDate(WorkerSalaryInfoActivity.this).setText(bankInfoBean.getCardType() + "");
						Log.d("frqcardtype--3", bankInfoBean.getCardType() + "");
					}
				} else {
					// With eleven digits or fewer the card-type label is hidden but keeps its
					// place in the layout.
					getTvStartDate(WorkerSalaryInfoActivity.this).setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Copies every cumulative field into workerData before the required-field check, so a blocked
	 * save still leaves the parsed values on the object.
	 */
	private void saveCumulativeInfo() {
		String cumulativeMoney = cumulativeMoneyEdit.getText().toString();
		workerData.setCumulativeSalary( TextViewUtils.parseAmount(cumulativeMoney));
		String basicSalary = basicSalaryInput.getText().toString();
		workerData.setCumulativeThreshold( TextViewUtils.parseAmount(basicSalary));
		String bankCard = bankCardInput.getText().toString();
		workerData.setCumulativeProvident( TextViewUtils.parseAmount(bankCard));
		String childEdu = allowanceInput.getText().toString();
		workerData.setCumulativeChild( TextViewUtils.parseAmount(childEdu));
		String nextEdu = continueEduEdit.getText().toString();
		workerData.setCumulativeNextTeach( TextViewUtils.parseAmount(nextEdu));
		String rent = cumulativeRentInput.getText().toString();
		workerData.setCumulativeRent( TextViewUtils.parseAmount(rent));
		String loan = editPension.getText().toString();
		workerData.setCumulativeHousingLoan( TextViewUtils.parseAmount(loan));
		String aged = agedEdit.getText().toString();
		workerData.setCumulativeSupport( TextViewUtils.parseAmount(aged));
		Log.d(logTag, "jobtime:" + jobTime);
		String taxData = cumulativeTaxAmtView.getText().toString();
		String addTax = addTaxText.getText().toString();
		workerData.setCumulativeTax( TextViewUtils.parseAmount(addTax));
		workerData.setCumulativeTaxAmt( TextViewUtils.parseAmount(taxData));
		// jobTime must be in yyyy-MM-dd form; the month is taken from it with getMonth()+1 because
		// Date months start at zero.
		Date date = DateUtils.parseDate(jobTime, "yyyy-MM-dd");
		int month = date.getMonth()+1;
		Log.d(logTag,"month: "+month);
		// All cumulative items are required unless the contract type is 2 or the job started this month
		if (contractType != 2) {
			if(month != DateUtils.getCurrentMonth()) {
				if (TextUtils.isEmpty(cumulativeMoney) || TextUtils.isEmpty(basicSalary) || TextUtils.isEmpty(taxData) ||
						TextUtils.isEmpty(addTax) || TextUtils.isEmpty(bankCard) || TextUtils.isEmpty(childEdu)
						|| TextUtils.isEmpty(nextEdu) || TextUtils.isEmpty(rent) || TextUtils.isEmpty(loan) || TextUtils.isEmpty(aged)) {
					Toast.makeText(this, "累计薪酬扣税项目未完善", Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}
		// The whole workerData object is sent as JSON, not just the cumulative fields.
		String jsons = new Gson().toJson(workerData);
		Log.d("frqJsons",jsons+"");
		HttpUtils.postLoginToken(WorkerSalaryInfoActivity.this, jsons, "https://api.payroll.example/manager/salaryservice-employee/updateEmployeeStaffInfo", "application/json; charset=utf-8", new Callback() {
			@Override
			public void onFailure(@NotNull Call call, @NotNull IOException e) {
				Log.d(getLogTag(WorkerSalaryInfoActivity.this), "complete_tax_info onFailure: " + e.getMessage());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "保存失败");
					}
				});
			}

			@Override
			public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
				final Result_ result = new HttpUtils<Result_>().parseResponseAuth(response, Result_.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A code of 0 means success; only then is the cumulative popup closed and
						// the follow-up step run.
						if (result.getCode() == 0) {
							PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, "保存成功");
							PopWindowUtils.dismissPopupChecked(accumulatedPopup);
							afterCumulativeTaxSaved(WorkerSalaryInfoActivity.this);
						} else {
							PopWindowUtils.showShortToast(WorkerSalaryInfoActivity.this, result.getMsg());
						}
					}
				});

			}
		});
	}

	private void loadShenbaoStatus() {
		// The wait window opened here is closed at the end of the UI callback whatever the result.
		firstPopupWindow = PopWindowUtils.showWaitWindow(WorkerSalaryInfoActivity.this);
		Map<String, String> params = new HashMap<>();
		params.put("userId", AppPrefs.getUserId(WorkerSalaryInfoActivity.this));
		params.put("enterpriseId", AppPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
		HttpUtils.postJson(WorkerSalaryInfoActivity.this, params, "https://api.payroll.example/usermanager/enterprise-service/queryEnterpriseShenbao", new HttpUtils.ResponseCallback() {
			@Override
			public void onResponse2(final Response response) {
				final QueryPostWayData_ queryResult = new HttpUtils<QueryPostWayData_>().parseResponseAuth(response, QueryPostWayData_.class);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if ((queryResult != null
								&& queryResult.getCode() == 0)) {
							// Visibility is left as it is while the current step is 2.
							if (getCurrentStep(WorkerSalaryInfoActivity.this) != 2) {
								// Without a create time the filing settings are taken as unset and
								// both sections are shown; with shenbaoType 2 both are hidden.
								if (queryResult.getData() != null && !TextUtils.isEmpty(queryResult.getData().getCreateTime())) {
									if (queryResult.getData().getShenbaoType() == 2) {
										getLayoutEducation(WorkerSalaryInfoActivity.this).setVisibility(View.GONE);
										getLayoutPension(WorkerSalaryInfoActivity.this).setVisibility(View.GONE);
									} else {
										getLayoutEducation(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
										getLayoutPension(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
									}
								} else {
									getLayoutEducation(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
									getLayoutPension(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
								}
							}
						}
						// A null result shows no message but still closes the wait window.
						if (queryResult != null && queryResult.getCode() != 0) {
							Toast.makeText(WorkerSalaryInfoActivity.this, queryResult.getMsg(), Toast.LENGTH_SHORT).show();
						}
						PopWindowUtils.dismissPopupChecked(getPopupWindow(WorkerSalaryInfoActivity.this));
					}
				});
			}
		});
	}

	/**
	 * The response is parsed and stored on the network thread; the views are touched only inside
	 * runOnUiThread.
	 */
	private void loadStaffInfo() {
		Map<String, String> params = new HashMap<>();
		params.put("salaryStaffId", salaryStaffId);
		params.put("userId", AppPrefs.getUserId(WorkerSalaryInfoActivity.this));
		params.put("enterpriseId", AppPrefs.getEnterpriseId(WorkerSalaryInfoActivity.this));
		HttpUtils.postJsonLogin(WorkerSalaryInfoActivity.this, params, "https://api.payroll.example/manager" + ApiEndpoints.querySalaryStaffPath, "application/json; charset=utf-8", new Callback() {
			@Override
			public void onFailure(@NotNull Call call, @NotNull IOException e) {
				Log.d(getLogTag(WorkerSalaryInfoActivity.this), "onFailure: ");
			}

			@Override
			public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
				final WorkerSalaryInfoData_ result = new HttpUtils<WorkerSalaryInfoData_>().parseResponseAuth(response, WorkerSalaryInfoData_.class);
				// A response that fails to parse is dropped silently and the screen stays as it
				// was.
				if (result == null) {
					return;
				}
				setSalaryData(WorkerSalaryInfoActivity.this, result.getData());
				// The employee key is read before the null check that follows, so a missing data
				// block fails here instead of returning.
				setCurrentKey(WorkerSalaryInfoActivity.this, getWorkerData(WorkerSalaryInfoActivity.this).getEmployeeId());
				if (getWorkerData(WorkerSalaryInfoActivity.this) == null) {
					return;
				}
				Log.d(getLogTag(WorkerSalaryInfoActivity.this), "onResponse: 1");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result.getCode() == 0) {
							Log.d(getLogTag(WorkerSalaryInfoActivity.this), "onResponse:200");
							refreshSalaryView(WorkerSalaryInfoActivity.this);
							applySalaryData(WorkerSalaryInfoActivity.this, getWorkerData(WorkerSalaryInfoActivity.this));
							// Payments are refreshed only while the record is not yet submitted;
							// records are refreshed every time.
							if (!isSubmitted(WorkerSalaryInfoActivity.this)) {
								refreshPayments(WorkerSalaryInfoActivity.this);
							}
							refreshRecords(WorkerSalaryInfoActivity.this);
							// The time part is cut off at the first space so the text fits the
							// yyyy-MM-dd pattern.
							Date jobTime = DateUtils.parseDate(result.getData().getJobTime().split(" ")[0], "yyyy-MM-dd");
							// A job starting this month or later in the current year hides the
							// pension section; otherwise it is shown only at step 3.
							if (jobTime != null && DateUtils.getYear(jobTime) == DateUtils.getCurrentYear() && jobTime.getMonth()+1 >= DateUtils.getCurrentMonth()) {
								getLayoutPension(WorkerSalaryInfoActivity.this).setVisibility(View.GONE);
							} else {
								if (getCurrentStep(WorkerSalaryInfoActivity.this) == 3) {
									getLayoutPension(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
								}
							}

							// The education section is shown only at steps other than 1 and 2.
							if (getCurrentStep(WorkerSalaryInfoActivity.this) != 2 && getCurrentStep(WorkerSalaryInfoActivity.this) != 1) {
								getLayoutEducation(WorkerSalaryInfoActivity.this).setVisibility(View.VISIBLE);
							} else {
								getLayoutEducation(WorkerSalaryInfoActivity.this).setVisibility(View.GONE);
							}
							// The enterprise id is turned into a string by adding "" before it is
							// passed on.
							submitPostSalary(WorkerSalaryInfoActivity.this, getWorkerData(WorkerSalaryInfoActivity.this).getUserId(), getWorkerData(WorkerSalaryInfoActivity.this).getEmployeeId(), getWorkerData(WorkerSalaryInfoActivity.this).getEnterpriseId() + "");
						}
					}
				});
			}
		});
	}
}
