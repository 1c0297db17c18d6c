#!/bin/bash
# Links src/main/res and the npm packages' assets into target/app.apk with aapt2 and the ids of R.java; $1 is Maven's local repository.
set -e
r=$PWD/src/main/java/com/galvodex/app/R.java
mkdir -p target/test-classes/com/android/tools
cd target
awk '/ class /{type=$5} / int /{name=$4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
  print "com.galvodex.app:" type "/" name " = " $6}' $r > stable-ids.txt
# Fonts and images of three npm packages, under React Native's asset names, where R.java names them
rm -rf res npm && cp -r ../src/main/res res && mkdir -p res/drawable-mdpi npm
for package in @expo/vector-icons@14.1.0 @expo-google-fonts/inter@0.4.3 @react-navigation/elements@2.9.47; do
  mkdir -p npm/node_modules/${package%@*}
  tar xzf "npm/$(npm pack -q --pack-destination npm $package)" -C npm/node_modules/${package%@*} --strip-components 1
done
cd npm
for file in $(find node_modules -name '*.ttf' -o -name '*.png'); do
  name=$(echo "${file%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
  dir=raw; [ "${file##*.}" = png ] && dir=drawable-mdpi
  if grep -q " $name = " $r; then cp $file ../res/$dir/$name.${file##*.}; fi
done
cd ..
aapt2 compile --dir res -o res.zip
aapt2 link -o app.apk -I "$1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar" \
  --manifest ../src/main/AndroidManifest.xml --stable-ids stable-ids.txt res.zip
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/app.apk" "$PWD/../src/main/AndroidManifest.xml" \
  > test-classes/com/android/tools/test_config.properties
# The classes of androidx.test:monitor, an AAR that Maven leaves off the test class path
jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
cd test-classes && jar xf ../classes.jar
