#!/bin/bash
# Links src/main/res into target/app.apk with aapt2 and the ids of R.java; $1 is Maven's local repository.
set -e
mkdir -p target/test-classes/com/android/tools
cd target
awk '/ class /{type=$5} / int /{name=$4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
  print "com.galvodex.app:" type "/" name " = " $6}' ../src/main/java/com/galvodex/app/R.java > stable-ids.txt
aapt2 compile --dir ../src/main/res -o res.zip
aapt2 link -o app.apk -I "$1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar" \
  --manifest ../src/main/AndroidManifest.xml --stable-ids stable-ids.txt res.zip
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/app.apk" "$PWD/../src/main/AndroidManifest.xml" \
  > test-classes/com/android/tools/test_config.properties
# The classes of androidx.test:monitor, an AAR that Maven leaves off the test class path
jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
cd test-classes && jar xf ../classes.jar
